/*
 * Shows the app's main screen: a top bar with the app name and an info button, and below it a body
 * that follows the view model's state. The screen reads its state from a view model supplied by
 * Koin and collects that state flow with lifecycle awareness. For each state it shows a loading
 * indicator, an error message, or a scrolling list of diagnosis entries. The screen handles no
 * clicks itself. The info button calls onInfoClicked, and each list entry hands onItemClicked to
 * Item.
 */
package br.com.bradebex.cipe.presentation.ui.main

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.bradebex.cipe.R
import br.com.bradebex.cipe.domain.model.DiagnosisModel
import br.com.bradebex.cipe.presentation.ui.common.ErrorMessage
import br.com.bradebex.cipe.presentation.ui.common.Loading
import org.koin.compose.koinInject

@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun MainScreen(
    modifier: Modifier = Modifier,
    onItemClicked: (String, String) -> Unit,
    onInfoClicked: () -> Unit
) {
    val windowSizeClass = calculateWindowSizeClass()
    when (windowSizeClass.widthSizeClass) {
        WindowWidthSizeClass.Compact -> {

        }

        WindowWidthSizeClass.Medium -> {

        }

        WindowWidthSizeClass.Expanded -> {

        }

        else -> {}
    }


    // The view model is fetched from the Koin container during composition rather than passed in
    // as a parameter. Previews or tests of this screen therefore need a Koin setup that provides
    // MainViewModelViewModel.
    val viewModel = koinInject<MainViewModelViewModel>()
    // Collects the view model's state only while the lifecycle is at least STARTED, so updates
    // pause in the background. Each new value recomposes the screen.
    val uiState by viewModel.viewState.collectAsStateWithLifecycle()
    var model by remember { mutableStateOf<List<DiagnosisModel>>(emptyList()) }

    Scaffold(
        topBar = {
            Surface(contentColor = MaterialTheme.colorScheme.surfaceContainer) {
                // The title fills its slot and is centered within the space left beside the action
                // icon. A long name is cut to one line with an ellipsis.
                TopAppBar(
                    modifier = Modifier.fillMaxWidth(),
                    title = {
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(id = R.string.app_name),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            textAlign = TextAlign.Center
                        )
                    },
                    actions = {
                        IconButton(onClick = { onInfoClicked() }) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_info),
                                contentDescription = null
                            )
                        }
                    },
                    windowInsets = WindowInsets(top = 0.dp, bottom = 0.dp),
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.surfaceContainer,
                        scrolledContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                        titleContentColor = MaterialTheme.colorScheme.onSurface
                    )
                )
            }
        }
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The Column below draws every state; this only keeps the last successful list.
            when (uiState) {
                MainViewModelUiState.Loading -> {}
                is MainViewModelUiState.Error -> {}

                is MainViewModelUiState.Success -> {
                    // Runs during composition on each Success emission and replaces the kept list
                    // with the newest one.
                    model = (uiState as MainViewModelUiState.Success).model
                }
            }
            // Only one branch draws per state, so moving between Loading, Error and Success swaps
            // the whole body rather than stacking views.
            Column {
                when (uiState) {
                    is MainViewModelUiState.Loading -> Loading()
                    is MainViewModelUiState.Error -> {
                        ErrorMessage()
                    }

                    is MainViewModelUiState.Success -> {
                        if (uiState is MainViewModelUiState.Success) {
                            val items = (uiState as MainViewModelUiState.Success).model
                            // Remembered inside the Success branch, so the scroll position lives
                            // only while Success stays in composition. A pass through Loading or
                            // Error forgets it, and the list starts again at the top.
                            val listState = rememberLazyListState()
                            ScrollableTabRow(
                                modifier = Modifier.fillMaxWidth(),
                                selectedTabIndex = 0,
                                containerColor = Color.Transparent,
                                // The row has no tabs, so the default indicator would read a tab
                                // position that does not exist.
                                indicator = {}
                            ) {
                            }
                            // Built-in touch scrolling is turned off, so the list moves only
                            // through the scrollable modifier that shares listState. With
                            // reverseDirection set, drag deltas are negated, so the content
                            // follows the finger the way a top-to-bottom list normally does.
                            LazyColumn(
                                modifier =
                                Modifier.scrollable(
                                    state = listState,
                                    reverseDirection = true,
                                    orientation = Orientation.Vertical
                                ),
                                state = listState,
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                                userScrollEnabled = false
                            ) {
                                // Each diagnosis is drawn as an Item followed by its own divider,
                                // so the last entry also ends with a divider.
                                items(items) { item ->
                                    Item(
                                        item = item,
                                        onclick = onItemClicked,
                                    )
                                    // The 8dp top padding adds to the 8dp gap from spacedBy. This
                                    // leaves room between each item and its divider, and again
                                    // before the next item.
                                    HorizontalDivider(
                                        modifier = Modifier.padding(top = 8.dp),
                                        thickness = 0.3.dp,
                                        color = MaterialTheme.colorScheme.secondary
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
