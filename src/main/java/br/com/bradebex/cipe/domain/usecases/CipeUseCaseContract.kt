/*
 * Declares the operations the UI calls; query defaults to an empty string, which CipeUseCase
 * treats as matching every diagnosis in a category.
 */
package br.com.bradebex.cipe.domain.usecases

import br.com.bradebex.cipe.domain.model.DiagnosisModel

interface CipeUseCaseContract {
    suspend fun fetchDiagnoses(query: String? = ""): DiagnosisUiModel
    fun getDiagnosisPerSection(category: String?, query: String? = ""): DiagnosisUiModel
    fun getDiagnosisDetail(id: String): DiagnosisModel
    fun isFavorite(diagnosisId: String): Boolean
    fun setFavorite(diagnosisId: String, isFavorite: Boolean)
}
