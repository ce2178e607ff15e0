/*
 * Declares the events the diagnosis list screen sends to its presenter.
 */
package br.com.bradebex.cipe.presentation.ui.diagnosislist

sealed class DiagnosisUiEvents {

    data class GetDiagnosis(
        val category: String,
        val query: String?
    ) : DiagnosisUiEvents()
}
