package br.com.bradebex.cipe.domain.repository

import br.com.bradebex.cipe.data.remote.CipeApiContract
import br.com.bradebex.cipe.data.storage.ALL_KEY
import br.com.bradebex.cipe.data.storage.Settings
import br.com.bradebex.cipe.domain.model.DiagnosisModel
import br.com.bradebex.cipe.domain.model.allDiagnoses

internal class CipeRepository(private val api: CipeApiContract, private val settings: Settings) : CipeRepositoryContract {

    override suspend fun diagnoses(): List<DiagnosisModel> {
        // Falls back to the cached diagnoses when the API returns nothing, otherwise refreshes the cache
        val diagnoses = api.getAll().let {
                    if (it.allDiagnoses().isEmpty())
                        settings.getDiagnoses()
                    else {
                        // The whole response is stored, not just its diagnoses, so reads return the
                        // same shape.
                        settings.putDiagnose(ALL_KEY, it)
                        it
                    }
                }.allDiagnoses()

       val diagnosisModelList =  arrayListOf<DiagnosisModel>()

        diagnoses.forEach {
            // Each model gets its search key in place before it is returned; a null title gives an
            // empty key.
            it.sanitizedTitle = sanitize(it.title)
            diagnosisModelList.add(it)
        }

        return diagnosisModelList
    }

    // Lowercases the title and strips accents, punctuation and spaces for search matching
    private fun sanitize(title: String?): String {
        // For example, "Dor Aguda (Nível 2)." becomes "doragudanivel2".
        return title.orEmpty().lowercase()
            .replace("á", "a")
            .replace("ã", "a")
            .replace("à", "a")
            .replace("â", "a")
            .replace("é", "e")
            .replace("ê", "e")
            .replace("í", "i")
            .replace("ó", "o")
            .replace("ô", "o")
            .replace("õ", "o")
            .replace("ú", "u")
            .replace("ü", "u")
            .replace("ç", "c")
            .replace("(", "")
            .replace(")", "")
            .replace(",", "")
            .replace(";", "")
            .replace(".", "")
            .replace(" ", "")
    }

    override fun favorites(): List<DiagnosisModel> {
        return settings.getFavoriteDiagnoses().all()
    }

    override fun isFavorite(diagnosisModelList: List<DiagnosisModel>,diagnosisId: String): Boolean {
        // Only the stored favorite for this id decides the result.
        return settings.getFavorite(key = diagnosisId) != null
    }

    override fun setFavorite(diagnosisModelList: List<DiagnosisModel>,diagnosisId: String, isFavorite: Boolean) {
        try {
            if (isFavorite) {
                // Adding needs the full model from the loaded list, because storage keeps the
                // model.
                val diagnosisModel = diagnosisModelList.find { it.id == diagnosisId } ?: throw Exception()
                settings.putFavorite(key = diagnosisId, value = diagnosisModel)
            } else settings.removeFavorite(key = diagnosisId)
        } catch (e: Throwable) {
            // Any failure, including an unknown id when adding, reaches callers as a plain
            // Throwable.
            throw Throwable()
        }
    }
}
