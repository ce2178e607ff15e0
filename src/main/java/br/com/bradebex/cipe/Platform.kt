/*
 * Common platform abstraction; each target supplies its own actual getPlatform.
 */
package br.com.bradebex.cipe

interface Platform {
    val name: String
}

expect fun getPlatform(): Platform
