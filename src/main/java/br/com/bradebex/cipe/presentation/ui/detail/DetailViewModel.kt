/*
 * Runs a Compose presenter inside a ViewModel to turn user events into detail screen state.
 * DetailViewModel pushes events into a shared flow, and viewState lazily starts the presenter with
 * Molecule on the ViewModel's scope. The presenter starts in Loading, loads the diagnosis and its
 * favorite flag once, then handles favorite toggles by saving them and updating the Success state.
 * It also sends analytics events when the diagnosis is viewed and when a favorite is added.
 */
package br.com.bradebex.cipe.presentation.ui.detail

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

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DetailViewModel(val id: String): ViewModel(), KoinComponent {
    /**
     * Adds the Main dispatcher to the ViewModel's context, so the presenter runs on the main
     * thread and is cancelled when the ViewModel is cleared.
     */
    private val scope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.Main)

    private val cipeUseCase: CipeUseCaseContract by inject()

    /**
     * With no replay, tryEmit drops any event sent before viewState starts collecting; the 20-slot
     * buffer lets tryEmit succeed without suspending, and once it is full tryEmit returns false
     * and the event is lost.
     */
    internal val events = MutableSharedFlow<DetailUiEvents>(extraBufferCapacity = 20)

    // State is produced by the presenter, recomposed immediately on each event
    val viewState: StateFlow<DetailUiState> by lazy(mode = LazyThreadSafetyMode.NONE) {
        // Immediate mode recomposes on every state change without needing a frame clock, so each
        // new state reaches the StateFlow at once.
        scope.launchMolecule(mode = RecompositionMode.Immediate) {
            DetailPresenter(events, cipeUseCase, id)
        }
    }

    fun favorite(id: String, isEnable: Boolean) {
        events.tryEmit(DetailUiEvents.Favorite(id, isEnable))
    }

    fun isFavorite(id: String) {
        events.tryEmit(DetailUiEvents.IsFavorite(id))
    }
}

@Composable
fun DetailPresenter(
    events: Flow<DetailUiEvents>,
    domainUseCase: CipeUseCaseContract,
    id: String
): DetailUiState {
    var uiState: DetailUiState by remember { mutableStateOf<DetailUiState>(DetailUiState.Loading) }
    var hasLogged by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        val domainModel = domainUseCase.getDiagnosisDetail(id)
        uiState = DetailUiState.Success(domainModel, domainUseCase.isFavorite(id))
    }

    LaunchedEffect(Unit) {
        events.collect { event ->
            when (event) {
                is DetailUiEvents.Favorite -> {
                    if (event.isEnable) {
                        val domainModel = domainUseCase.getDiagnosisDetail(id)
                        Firebase.analytics.logEvent(
                            "ADD_TO_FAVORITE",
                            domainModel.run {
                                hashMapOf(
                                    Firebase.analytics.Param.ITEM_ID to (title ?: ""),
                                    Firebase.analytics.Param.ITEM_CATEGORY to subCategory.orEmpty(),
                                    Firebase.analytics.Param.ITEM_NAME to (catalogue ?: "")
                                )
                            }
                        )
                    }
                    domainUseCase.setFavorite(event.id, event.isEnable)
                    // Copies the loaded model with the new flag, so the screen updates without
                    // loading the diagnosis again.
                    uiState = with(uiState as DetailUiState.Success) { DetailUiState.Success(model, event.isEnable) }
                }

                is DetailUiEvents.IsFavorite -> {
                    domainUseCase.isFavorite(event.id)
                }
            }
        }
    }

    // Logs the diagnosis view only once
    SideEffect {
        // SideEffect runs after every composition, so the remembered flag keeps VIEW_DIAGNOSIS to
        // a single log.
        if (!hasLogged) {
            val domainModel = domainUseCase.getDiagnosisDetail(id)
            Firebase.analytics.logEvent("VIEW_DIAGNOSIS", domainModel.run {
                hashMapOf(
                    Firebase.analytics.Param.ITEM_ID to (title ?: ""),
                    Firebase.analytics.Param.ITEM_CATEGORY to subCategory.orEmpty(),
                    Firebase.analytics.Param.ITEM_NAME to (catalogue ?: "")
                )
            })
            hasLogged = true
        }
    }
    return uiState
}
