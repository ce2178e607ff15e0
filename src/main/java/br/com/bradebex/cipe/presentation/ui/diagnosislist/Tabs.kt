/*
 * Defines the two diagnosis-list tabs, each carrying a display label.
 */
package br.com.bradebex.cipe.presentation.ui.diagnosislist

enum class Tabs(val text: String) {
    Diagnose(""),
    Favorite("FAVORITOS"),
}
