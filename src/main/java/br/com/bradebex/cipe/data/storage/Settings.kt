/*
 * Declares the app's key-value storage: booleans and strings read with a fallback default, the
 * full diagnosis dataset, and favorite diagnoses read as one FavoritesDiagnoses or handled by key.
 */
package br.com.bradebex.cipe.data.storage

import br.com.bradebex.cipe.data.model.AllData
import br.com.bradebex.cipe.domain.model.DiagnosisModel

interface Settings {
    fun putBoolean(key: String, value: Boolean)
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    /**
     * Omitting defaultValue falls back to an empty string.
     */
    fun getString(key: String, defaultValue: String = ""): String
    fun putString(key: String, value: String)
    fun getDiagnoses(): AllData
    fun putDiagnose(key: String, value: AllData)
    fun getFavoriteDiagnoses(): FavoritesDiagnoses
    /**
     * Returns null for a key with no stored favorite, like FavoritesDiagnoses.getFavorite.
     */
    fun getFavorite(key: String): DiagnosisModel?
    fun putFavorite(key: String, value: DiagnosisModel)
    fun removeFavorite(key: String)
}

const val ALL_KEY = "ALL_DIAGNOSIS"
const val FAVORITES_KEY = "FAVORITE_DIAGNOSIS"
