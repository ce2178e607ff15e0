/*
 * Events for the main screen's view model, carrying a category and an optional query.
 */
package br.com.bradebex.cipe.presentation.ui.main

sealed class MainViewModelUiEvents {
    data class GetMainViewModel(val category: String, val query: String?) :
        MainViewModelUiEvents()
}
