/*
 * Implements Settings on the app's default SharedPreferences. Booleans and strings go straight
 * through, while the favorite diagnoses and the full diagnosis data are stored as JSON strings
 * under FAVORITES_KEY and ALL_KEY. Each favorite change decodes the current set, changes it in
 * memory and writes the whole set back through putString, so the value under that key has to stay
 * valid FavoritesDiagnoses JSON.
 */
package br.com.bradebex.cipe.storage

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import br.com.bradebex.cipe.data.model.AllData
import br.com.bradebex.cipe.data.storage.ALL_KEY
import br.com.bradebex.cipe.data.storage.FAVORITES_KEY
import br.com.bradebex.cipe.data.storage.FavoritesDiagnoses
import br.com.bradebex.cipe.data.storage.Settings
import br.com.bradebex.cipe.domain.model.DiagnosisModel

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PlatformSettings(
    context: Context,
) : Settings {
    /**
     * Resolved once from the given context; every read and write in this class goes to this one
     * default preferences file.
     */
    private val sharedPreferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    override fun putBoolean(key: String, value: Boolean) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getBoolean that follows sees the new value before the disk write ends.
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        sharedPreferences.getBoolean(key, defaultValue)

    override fun putString(
        key: String,
        value: String,
    ) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    override fun getString(
        key: String,
        defaultValue: String,
    ): String = sharedPreferences.getString(key, defaultValue) ?: ""

    /**
     * Reads the whole favorites set, changes it and writes it all back under
     * FAVORITES_KEY.
     */
    override fun putFavorite(key: String, value: DiagnosisModel) {
        val favoriteDiagnoses = getFavoriteDiagnoses()
        favoriteDiagnoses.addToFavorites(key, value)
        saveFavoriteDiagnoses(favoriteDiagnoses)
    }

    override fun getFavorite(key: String): DiagnosisModel? =
        getFavoriteDiagnoses().getFavorite(key)

    override fun removeFavorite(key: String) {
        val favoriteDiagnoses = getFavoriteDiagnoses()
        favoriteDiagnoses.removeFavorite(key)
        saveFavoriteDiagnoses(favoriteDiagnoses)
    }

    /**
     * A missing key returns the "" default, which gives an empty FavoritesDiagnoses just as a
     * blank stored value does; any other text must decode as FavoritesDiagnoses, and an exception
     * from Json is not caught here.
     */
    override fun getFavoriteDiagnoses(): FavoritesDiagnoses {
        val json = sharedPreferences.getString(FAVORITES_KEY, "")
        return if (json.isNullOrBlank()) {
            FavoritesDiagnoses()
        } else {
            Json.decodeFromString<FavoritesDiagnoses>(json)
        }
    }

    private fun saveFavoriteDiagnoses(favoritesDiagnoses: FavoritesDiagnoses) {
        val json = Json.encodeToString(favoritesDiagnoses)
        putString(FAVORITES_KEY, json)
    }

    /**
     * Follows the same rule as getFavoriteDiagnoses: a missing or blank value gives a new AllData,
     * and anything else is decoded from the stored JSON.
     */
    override fun getDiagnoses(): AllData {
        val json = sharedPreferences.getString(ALL_KEY, "")
        return if (json.isNullOrBlank()) {
            AllData()
        } else {
            Json.decodeFromString<AllData>(json)
        }
    }


    /**
     * Only putDiagnose calls this; it writes through putString, so it is applied like any other
     * string.
     */
    private fun saveDiagnoses(diagnoses: AllData) {
        val json = Json.encodeToString(diagnoses)
        putString(ALL_KEY, json)
    }


    /**
     * The key is ignored. The whole AllData replaces whatever was stored under ALL_KEY.
     */
    override fun putDiagnose(key: String, value: AllData) {
        saveDiagnoses(value)
    }
}
