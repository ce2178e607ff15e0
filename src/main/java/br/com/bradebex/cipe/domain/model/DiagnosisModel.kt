package br.com.bradebex.cipe.domain.model

import br.com.bradebex.cipe.data.model.AllData
import br.com.bradebex.cipe.data.model.Diagnosis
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

fun forDiagnosis(all: AllData, diagnosisId: String): DiagnosisModel {
    val diagnosis = all.diagnosis?.find {
        it.id == diagnosisId
    }
    // Throws NullPointerException when diagnosis is null or no entry has diagnosisId.
    return diagnosis!!.forDiagnosis()
}

private fun Diagnosis.forDiagnosis(): DiagnosisModel {
    return DiagnosisModel(
        id = id,
        title = title,
        category = category,
        externalId = externalId ?: "",
        interventions = interventions,
        subCategory = subCategory,
        catalogue = catalogue
    )
}

fun AllData.allDiagnoses(): List<DiagnosisModel> {
    // Each entry is looked up again by id, so duplicate ids yield copies of the first match. Entries
    // without an id are left out, and a null list gives an empty one.
    return diagnosis?.mapNotNull { it.id?.let { id -> forDiagnosis(this, id) } }?.sorted() ?: emptyList()
}

private fun List<DiagnosisModel>.sorted(): List<DiagnosisModel> = sortedWith(
    compareBy(
        { it.externalId },
        { it.title },
    )
)
