/*
 * Keeps favorite diagnoses in a serializable string-keyed map so the whole set persists as one
 * value; adding under an existing key replaces that entry.
 */
package br.com.bradebex.cipe.data.storage

import br.com.bradebex.cipe.domain.model.DiagnosisModel
import kotlinx.serialization.Serializable

@Serializable
class FavoritesDiagnoses(
    val favorites: MutableMap<String, DiagnosisModel> = mutableMapOf()
) {
    fun addToFavorites(key: String, value: DiagnosisModel) =
        favorites.set(key, value)

    fun getFavorite(key: String): DiagnosisModel? =
        favorites[key]

    fun removeFavorite(key: String) {
        favorites.remove(key)
    }

    fun all(): List<DiagnosisModel> =
        favorites.values.toList()
}
