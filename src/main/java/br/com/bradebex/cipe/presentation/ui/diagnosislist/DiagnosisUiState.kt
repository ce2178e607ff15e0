/*
 * Describes what the diagnosis list screen renders: loading, an error message, or diagnoses and
 * favorites grouped by subcategory.
 */
package br.com.bradebex.cipe.presentation.ui.diagnosislist

import br.com.bradebex.cipe.domain.model.DiagnosisModel
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap

sealed class DiagnosisUiState {

    data class Success(
        val diagnosisModels: PersistentMap<String, PersistentList<DiagnosisModel>>,
        val favorites: PersistentMap<String, PersistentList<DiagnosisModel>>?
    ) : DiagnosisUiState()

    data class Error(val message: String) : DiagnosisUiState()

    data object Loading : DiagnosisUiState()
}
