/*
 * Serves diagnoses from an in-memory list that fetchDiagnoses fills from the repository; the other
 * methods read that list, so fetchDiagnoses must run first.
 */
package br.com.bradebex.cipe.domain.usecases

import br.com.bradebex.cipe.domain.model.DiagnosisModel
import br.com.bradebex.cipe.domain.repository.CipeRepositoryContract

class CipeUseCase(private val repository: CipeRepositoryContract) : CipeUseCaseContract {

    private var diagnosisModelList = listOf<DiagnosisModel>()

    // Loads the diagnoses once and returns the first diagnosis of each catalogue
    override suspend fun fetchDiagnoses(query: String?): DiagnosisUiModel {
        // Loads only while the list is empty, so an empty repository result is retried on the next
        // call.
        if (diagnosisModelList.isEmpty()) {
            diagnosisModelList = repository.diagnoses()
        }
        // Keeps first-seen order: catalogues A, A, B give the first A and the first B; the query
        // is unused.
        return diagnosisModelList
            .groupBy { it.catalogue }
            .flatMap { it.value.take(1) }
            .let { DiagnosisUiModel(it, emptyList()) }
    }

    /**
     * A null query matches nothing and an empty one matches the whole category; favorites ignore
     * the query.
     */
    override fun getDiagnosisPerSection(category: String?, query: String?) =
        diagnosisModelList.filter {
            (it.catalogue == category) && query?.let { query ->
                it.sanitizedTitle?.contains(query, true) == true || it.interventions?.contains(
                    query,
                    true
                ) == true
            } == true
        }.let { list ->
            val favorites = repository.favorites().filter { it.catalogue == category }
            DiagnosisUiModel(list, favorites)
        }

    /**
     * Throws if the id is not loaded.
     */
    override fun getDiagnosisDetail(id: String) =
        diagnosisModelList.first { it.id == id }

    override fun isFavorite(diagnosisId: String) =
        repository.isFavorite(diagnosisModelList,diagnosisId)

    override fun setFavorite(diagnosisId: String, isFavorite: Boolean) {
        repository.setFavorite(diagnosisModelList,diagnosisId, isFavorite = isFavorite)
    }
}
