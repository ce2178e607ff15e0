@file:JvmName("SettingsKt")

package br.com.bradebex.cipe.data.storage

/**
 * Storage keys; renaming either leaves values saved under the old name unreachable.
 */
const val ALL_KEY = "ALL_DIAGNOSIS"
const val FAVORITES_KEY = "FAVORITE_DIAGNOSIS"
