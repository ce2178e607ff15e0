/*
 * Android implementation of getPlatform, returning a new AndroidPlatform on each call.
 */
package br.com.bradebex.cipe

actual fun getPlatform(): Platform = AndroidPlatform()
