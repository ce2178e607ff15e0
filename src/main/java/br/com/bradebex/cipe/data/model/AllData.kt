/*
 * Wraps a serializable diagnosis list that defaults to empty when the input omits it.
 */
package br.com.bradebex.cipe.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AllData(
    val diagnosis: List<Diagnosis>? = emptyList()
)
