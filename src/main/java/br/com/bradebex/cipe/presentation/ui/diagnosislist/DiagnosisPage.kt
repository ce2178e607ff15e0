/*
 * Turns a map of subcategory to diagnoses into one lazy list: a header item followed by its rows,
 * in the map's iteration order.
 */
package br.com.bradebex.cipe.presentation.ui.diagnosislist

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.bradebex.cipe.domain.model.DiagnosisModel

/**
 * The diagnoses of the category on the first tab, its favorites on the FAVORITOS tab, each list
 * under a header per subcategory. A star is filled for every diagnosis among the favorites.
 */
@Composable
fun DiagnosisPage(
    lazyListState: LazyListState,
    models: Map<String, List<DiagnosisModel>>,
    modifier: Modifier,
    favorites: Map<String, List<DiagnosisModel>>,
    onItemClicked: (String) -> Unit,
    page: Int
) {
    // Matching is by id across all subcategories, so a row anywhere is starred if its id is among
    // the favorites; the set makes each check a hash lookup.
    val favoriteIds = favorites.values.flatten().map { it.id }.toSet()
    // Page numbers are Tabs ordinals, so the pager's page order must follow the enum; every page
    // but the favorite one shows models.
    val sections = if (page == Tabs.Favorite.ordinal) favorites else models
    LazyColumn(modifier = modifier.fillMaxSize(), state = lazyListState) {
        // An empty map gives an empty list with no headers.
        sections.forEach { (subCategory, diagnoses) ->
            item {
                Text(
                    text = subCategory,
                    modifier = Modifier.padding(16.dp),
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.primary
                )
            }
            items(diagnoses) { diagnosis ->
                ItemDiagnosis(diagnosis, diagnosis.id in favoriteIds, onItemClicked)
            }
        }
    }
}
