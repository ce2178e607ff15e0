/*
 * Serializable navigation destinations, closed by the sealed interface; Diagnosis and Detail carry
 * their arguments inside the route.
 */
package br.com.bradebex.cipe.presentation.nav

import kotlinx.serialization.Serializable

/**
 * Rotas de navegação serializáveis.
 */
sealed interface Screens{


    @Serializable
    data object Main : Screens

    /**
     * Query is nullable, so null stays distinct from its empty default.
     */
    @Serializable
    data class Diagnosis(
        val category: String = "",
        val query: String? = ""
    ) : Screens

    @Serializable
    data class Detail(val id: String) : Screens

    @Serializable
    data object InfoScreen : Screens
}
