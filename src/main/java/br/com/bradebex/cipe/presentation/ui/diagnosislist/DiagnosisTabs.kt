/*
 * Adds a Tab per Tabs entry in enum order; the ordinal is both the pager page the tab opens and
 * the value compared to decide selection.
 */
package br.com.bradebex.cipe.presentation.ui.diagnosislist

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One tab per Tabs entry; an entry without text is named after the category.
 */
@Composable
fun DiagnosisTabs(
    currentPage: Int,
    scope: CoroutineScope,
    pagerState: PagerState,
    category: String
) {
    // animateScrollToPage suspends, so the click launches it in the caller's scope.
    Tabs.entries.forEach { tab ->
        Tab(
            selected = currentPage == tab.ordinal,
            onClick = { scope.launch { pagerState.animateScrollToPage(tab.ordinal) } },
            text = { Text(text = tab.text.ifEmpty { category }) }
        )
    }
}
