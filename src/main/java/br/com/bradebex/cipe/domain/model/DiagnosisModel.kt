package br.com.bradebex.cipe.domain.model

import kotlinx.serialization.Serializable

/**
 * Only sanitizedTitle is mutable; forDiagnosis always leaves it null.
 */
@Serializable
data class DiagnosisModel(
    val id: String? = null,
    val externalId: String? = null,
    val interventions: String? = null,
    val title: String? = null,
    val catalogue: String? = null,
    val category: String? = null,
    val subCategory: String? = null,
    var sanitizedTitle: String? = null,
)
