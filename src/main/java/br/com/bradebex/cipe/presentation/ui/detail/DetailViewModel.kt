package br.com.bradebex.cipe.presentation.ui.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule

import br.com.bradebex.cipe.domain.usecases.CipeUseCaseContract

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DetailViewModel(val id: String): ViewModel(), KoinComponent {
    private val scope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.Main)

    private val cipeUseCase: CipeUseCaseContract by inject()

    /**
     * Without replay, events sent before the presenter starts collecting are lost; tryEmit also
     * returns false and drops the event once 20 are buffered.
     */
    internal val events = MutableSharedFlow<DetailUiEvents>(extraBufferCapacity = 20)

    // State is produced by the presenter, recomposed immediately on each event
    val viewState: StateFlow<DetailUiState> by lazy(mode = LazyThreadSafetyMode.NONE) {
        // Lazy mode NONE is unsynchronized, so viewState must first be read from one thread to
        // launch a single presenter.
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
