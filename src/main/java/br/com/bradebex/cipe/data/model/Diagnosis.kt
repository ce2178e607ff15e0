/*
 * Holds one serializable diagnosis record whose fields are all mutable, nullable strings that
 * default to null when absent from input.
 */
package br.com.bradebex.cipe.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Diagnosis (
    var id: String? = null,
    var externalId: String? = null,
    var interventions: String? = null,
    var title: String? = null,
    var catalogue: String? = null,
    var category: String? = null,
    var subCategory: String? = null
)
