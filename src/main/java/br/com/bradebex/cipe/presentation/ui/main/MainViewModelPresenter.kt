/*
 * Computes the main screen's state as a composable. It starts as Loading and becomes Success with
 * the list from fetchDiagnoses. Each GetMainViewModel event then replaces it with one category's
 * matches.
 */
package br.com.bradebex.cipe.presentation.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow

import br.com.bradebex.cipe.domain.usecases.CipeUseCaseContract

@Composable
fun MainViewModelPresenter(
    events: Flow<MainViewModelUiEvents>,
    domainUseCase: CipeUseCaseContract
): MainViewModelUiState {
    // Stays Loading until the first fetch completes.
    val uiState: MutableState<MainViewModelUiState> = remember { mutableStateOf(MainViewModelUiState.Loading) }
    // Holds the last event's query and category; only the event handler reads them.
    val query: MutableState<String?> = remember { mutableStateOf(null) }
    val category: MutableState<String?> = remember { mutableStateOf(null) }


    // Keyed on Unit, both effects start once and never restart on recomposition; they run
    // concurrently, so whichever call finishes last sets the state.
    LaunchedEffect(Unit) {
        val model = domainUseCase.fetchDiagnoses()
        // The result is kept as a persistent list, which Compose counts as stable.
        uiState.value = MainViewModelUiState.Success(model.diagnosis.toPersistentList())
    }

    LaunchedEffect(Unit) {
        // Events are handled one at a time; a slow lookup delays the next.
        events.collect { event ->
            when (event) {
                is MainViewModelUiEvents.GetMainViewModel -> {
                    query.value = event.query
                    category.value = event.category
                    // Reads back the values just set, so the lookup gets this event's category and
                    // query, nulls included.
                    val model = domainUseCase.getDiagnosisPerSection(category.value, query.value)
                    uiState.value = MainViewModelUiState.Success(model.diagnosis.toPersistentList())
                }

            }
        }
    }
    // Reading the value here makes each assignment above recompose the caller, which then gets the
    // new state.
    return uiState.value
}
