/*
 * Defines the three screen states: loading, an error carrying its message, or success holding an
 * immutable list of diagnoses.
 */
package br.com.bradebex.cipe.presentation.ui.main

import br.com.bradebex.cipe.domain.model.DiagnosisModel
import kotlinx.collections.immutable.PersistentList

sealed class MainViewModelUiState {
    data object Loading : MainViewModelUiState()
    data class Error(val message: String) : MainViewModelUiState()
    data class Success(val model: PersistentList<DiagnosisModel>) : MainViewModelUiState()
}
