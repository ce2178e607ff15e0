/*
 * Drives the diagnosis list by running a Compose presenter through Molecule and exposing its
 * result as a StateFlow. search pushes events into a shared flow that the presenter collects. The
 * presenter loads the category once on start, reloads on each search, and groups responses by
 * subcategory.
 */
package br.com.bradebex.cipe.presentation.ui.diagnosislist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import br.com.bradebex.cipe.domain.usecases.CipeUseCaseContract
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.analytics.Param
import dev.gitlive.firebase.analytics.analytics
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DiagnosisViewModel(
    val category: String
) : ViewModel(), KoinComponent {

    private val scope: CoroutineScope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.Main)

    private val cipeUseCase: CipeUseCaseContract by inject()

    /**
     * With no subscriber, emissions are dropped. Once the presenter is collecting, up to 20 events
     * wait in the buffer before tryEmit starts returning false.
     */
    private val events = MutableSharedFlow<DiagnosisUiEvents>(extraBufferCapacity = 20)

    /**
     * The presenter starts on the first read of viewState, and its first value is Loading.
     * Immediate mode recomposes on each state change without needing a frame clock.
     */
    val viewState: StateFlow<DiagnosisUiState> by lazy(LazyThreadSafetyMode.NONE) {
        scope.launchMolecule(mode = RecompositionMode.Immediate) {
            DiagnosisPresenter(events, cipeUseCase, category)
        }
    }

    fun search(category: String, query: String?) {
        events.tryEmit(DiagnosisUiEvents.GetDiagnosis(category, query))
    }
}

@Composable
fun DiagnosisPresenter(
    events: Flow<DiagnosisUiEvents>,
    domainUseCase: CipeUseCaseContract,
    category: String
): DiagnosisUiState {
    var state: DiagnosisUiState by remember { mutableStateOf(DiagnosisUiState.Loading) }
    val hasLogged = remember { mutableStateOf(false) }

    // Initial load with an empty query. Whichever of this and a search response finishes last sets
    // the state.
    LaunchedEffect(key1 = Unit) {
        val response = domainUseCase.getDiagnosisPerSection(
            category, ""
        )
        // Example: subcategories A, A and null give key A with two items and key "" with one; null
        // favorites stay null.
        state = DiagnosisUiState.Success(response.diagnosis
            .groupBy { it.subCategory?:"" }
            .mapValues { el -> el.value.toPersistentList() }.toPersistentMap(),
            response.favorites
                ?.groupBy { it.subCategory?:"" }
                ?.mapValues { el -> el.value.toPersistentList() }?.toPersistentMap())
    }

    LaunchedEffect(key1 = Unit) {
        events.collect { event ->
            when (event) {
                is DiagnosisUiEvents.GetDiagnosis -> {
                    // Uses the presenter's category; the event's own category field is not read.
                    val response = domainUseCase.getDiagnosisPerSection(
                        category, event.query
                    )
                    state = DiagnosisUiState.Success(response.diagnosis
                        .groupBy { it.subCategory?:"" }
                        .mapValues { el -> el.value.toPersistentList() }.toPersistentMap(),
                        response.favorites
                            ?.groupBy { it.subCategory?:"" }
                            ?.mapValues { el -> el.value.toPersistentList() }?.toPersistentMap())
                }
            }


        }
    }

    // Logs the catalogue view only once per composition lifetime
    val onView: () -> Unit = remember(category) {
        {
            // SideEffect calls this after every composition, so the flag keeps the analytics event
            // to one per presenter lifetime.
            if (!hasLogged.value) {
                val bundle = HashMap<String, Any>()
                bundle[Firebase.analytics.Param.ITEM_ID] = category
                Firebase.analytics.logEvent("VIEW_CATALOGUE", bundle)
                hasLogged.value = true
            }
        }
    }

    SideEffect(onView)

    // The returned state becomes the next value of viewState.
    return state
}
