/*
 * Defines the two user actions the detail screen sends to its presenter.
 */
package br.com.bradebex.cipe.presentation.ui.detail

sealed class DetailUiEvents {
    data class Favorite(
        val id: String,
        val isEnable: Boolean,
    ): DetailUiEvents()

    data class IsFavorite(
        val id: String,
    ): DetailUiEvents()
}
