/*
 * Lays out back and search in one row. One handler serves both onQueryChange and onSearch, and the
 * field's own back action calls the same onBackPressed as the button.
 */
package br.com.bradebex.cipe.presentation.ui.diagnosislist

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import br.com.bradebex.cipe.presentation.ui.common.BackButton
import br.com.bradebex.cipe.presentation.ui.common.SearchBarLayout

/**
 * Back and the search bar. The bar stays inline, so the list below shows the matches while typing;
 * every change of the text is kept in savedSearchQuery and searched in this category.
 */
@Composable
fun DiagnosisTopBar(
    onBackPressed: () -> Unit,
    savedSearchQuery: MutableState<String>,
    viewModel: DiagnosisViewModel,
    category: String
) {
    // The query is stored before the search, and an empty query is passed on as it is.
    val search: (String) -> Unit = { query ->
        savedSearchQuery.value = query
        viewModel.search(category, query)
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        BackButton(onBackClick = onBackPressed)
        // isActive is always false and activation requests are dropped.
        SearchBarLayout(
            onQueryChange = search,
            isActive = false,
            onActiveChanged = {},
            onSearch = search,
            onBackPressed = onBackPressed
        )
    }
}
