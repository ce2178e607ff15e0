/*
 * Shows the diagnoses of one category as a tabbed, swipeable list, with loading and error states.
 * The screen gets a view model for the category and collects its state. It runs the search again
 * each time the screen resumes, using the query saved on the screen. When the state is Success, a
 * tab row and a horizontal pager share one pager state, and each page is drawn by DiagnosisPage
 * with the loaded models and favorites. ItemDiagnosis draws one list row with a favorite marker
 * and a title, and passes the item's id to the click callback.
 */
package br.com.bradebex.cipe.presentation.ui.diagnosislist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.bradebex.cipe.domain.model.DiagnosisModel
import br.com.bradebex.cipe.presentation.ui.common.ErrorMessage
import br.com.bradebex.cipe.presentation.ui.common.FavoriteIcon
import br.com.bradebex.cipe.presentation.ui.common.Loading
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The category is used to create the view model, to run every search and to build the tabs.
 * onItemClicked is passed down to the pages unchanged, and onBackPressed goes to the top bar.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun DiagnosisListScreen(
    category: String,
    query: String?,
    modifier: Modifier = Modifier,
    onItemClicked: (String) -> Unit,
    onBackPressed: () -> Unit
) {

    val widthSizeClass = calculateWindowSizeClass().widthSizeClass

    if (widthSizeClass == WindowWidthSizeClass.Compact || widthSizeClass == WindowWidthSizeClass.Medium) {

    } else if (widthSizeClass == WindowWidthSizeClass.Expanded) {

    }

    // The category reaches the view model as a construction parameter through Koin's parametersOf.
    val viewModel = koinViewModel<DiagnosisViewModel> { parametersOf(category) }
    // Collection stops while the lifecycle is below STARTED, so the screen does not take new
    // states while it is in the background.
    val uiState by viewModel.viewState.collectAsStateWithLifecycle()
    // The query is saved across configuration changes and process recreation. It starts as an
    // empty string, so the first search runs with an empty query. The MutableState holder itself
    // goes to the top bar, so the resume search reads whatever value it holds at that moment.
    val savedSearchQuery = rememberSaveable { mutableStateOf("") }
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // Re-run the search with the saved query every time the screen resumes
    DisposableEffect(lifecycle) {
        // ON_RESUME also arrives on first display, because addObserver replays events up to the
        // current state. That makes this observer the source of the first search as well as of
        // later refreshes.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.search(category, savedSearchQuery.value)
            }
        }
        lifecycle.addObserver(observer)
        // The observer is removed when the effect leaves, or when the lifecycle key changes and
        // the effect restarts. Without this, old observers would keep starting searches.
        onDispose { lifecycle.removeObserver(observer) }
    }

    Scaffold(
        topBar = {
            Surface(
                contentColor = MaterialTheme.colorScheme.surfaceContainer
            ) {
                DiagnosisTopBar(onBackPressed, savedSearchQuery, viewModel, category)
            }
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            // Observar no estado da UI (uiState)
            when (uiState) {
                is DiagnosisUiState.Loading -> {
                    Loading()
                }

                is DiagnosisUiState.Error -> {
                    ErrorMessage()
                }

                is DiagnosisUiState.Success -> {
                    if (uiState is DiagnosisUiState.Success) {
                        // uiState is a delegated property, so Kotlin cannot smart-cast it, and the
                        // explicit cast is needed to read its fields.
                        val successUiState = uiState as DiagnosisUiState.Success
                        val models = successUiState.diagnosisModels
                        // A null favorites map becomes empty, so the pages always get a non-null
                        // map.
                        val favorites = successUiState.favorites ?: emptyMap()
                        // This single list state is passed to every page the pager builds.
                        val lazyListState = rememberLazyListState()
                        val scope = rememberCoroutineScope()
                        // There is one page per Tabs entry. For example, three entries give pages
                        // 0 to 2.
                        val pagerState =
                            rememberPagerState(
                                pageCount = { Tabs.entries.size },
                            )
                        // derivedStateOf makes readers recompose only when the page index changes,
                        // not on every frame of a swipe.
                        val currentPage by remember {
                            derivedStateOf { pagerState.currentPage }
                        }
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The selected tab comes from the pager's current page, so swiping
                            // moves the tab indicator.
                            ScrollableTabRow(
                                selectedTabIndex = currentPage,
                                modifier = Modifier.fillMaxWidth(),
                                containerColor = Color.Transparent,
                            ) {
                                // The tabs get the same pager state and coroutine scope as the
                                // pager, which keeps the tabs and pages working on one shared
                                // position.
                                DiagnosisTabs(currentPage, scope, pagerState, category)
                            }
                            // weight(1f) gives the pager all the height left below the tab row.
                            HorizontalPager(
                                state = pagerState,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                            ) { page ->
                                DiagnosisPage(
                                    lazyListState,
                                    models,
                                    modifier,
                                    favorites,
                                    onItemClicked,
                                    page
                                )
                            }
                        }
                    }
                }
            }
        }
    }

}

@Composable
fun ItemDiagnosis(item: DiagnosisModel, isFavorite: Boolean, onclick: (String) -> Unit) {
    // A tap on the outer area, including the divider spacing, reports the item id. A null id is
    // sent as an empty string.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onclick(item.id ?: "") }
            .padding(0.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // The row has its own clickable, which takes taps over the icon and title and reports the
        // same id as the column.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onclick(item.id ?: "") }
                .padding(
                    start = 16.dp,
                    end = 16.dp
                ),

            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            FavoriteIcon(isFavorite)
            // If title is nullable and null, toString() shows the text "null" instead of throwing.
            Text(
                text = item.title.toString(),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 8.dp, end = 8.dp),
                style = MaterialTheme.typography.bodyLarge
            )
        }
        // The 16dp top padding puts space between the row and the thin divider that separates this
        // item from the next.
        HorizontalDivider(
            modifier = Modifier.padding(
                top = 16.dp
            ),
            thickness = 0.5.dp,
            color = MaterialTheme.colorScheme.secondary
        )
    }
}
