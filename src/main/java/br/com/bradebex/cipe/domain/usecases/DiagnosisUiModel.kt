/*
 * Pairs the diagnoses to show with favorites, which may be null.
 */
package br.com.bradebex.cipe.domain.usecases

import br.com.bradebex.cipe.domain.model.DiagnosisModel

data class DiagnosisUiModel(
    val diagnosis: List<DiagnosisModel>,
    val favorites: List<DiagnosisModel>? = emptyList(),
)
