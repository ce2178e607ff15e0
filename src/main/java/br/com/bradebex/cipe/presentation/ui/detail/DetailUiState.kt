/*
 * Models the detail screen's three states: loading, a loaded diagnosis with its favorite flag, or
 * an error message.
 */
package br.com.bradebex.cipe.presentation.ui.detail

import br.com.bradebex.cipe.domain.model.DiagnosisModel

sealed class DetailUiState {
    internal data object Loading : DetailUiState()

    internal data class Success(
        val model: DiagnosisModel,
        val isFavorite: Boolean,
    ): DetailUiState()

    internal data class Error(val message: String) : DetailUiState()
}
