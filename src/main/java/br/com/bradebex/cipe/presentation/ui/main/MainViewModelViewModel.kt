/*
 * Turns load requests into screen state: requests go into a shared event flow that a Molecule
 * presenter, given the injected use case, turns into the observed state flow.
 */
package br.com.bradebex.cipe.presentation.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import br.com.bradebex.cipe.domain.usecases.CipeUseCaseContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainViewModelViewModel : ViewModel(), KoinComponent {

    /**
     * Reuses viewModelScope's job, so the presenter stops when the ViewModel is cleared.
     */
    private val scope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.Main)

    private val cipeUseCase: CipeUseCaseContract by inject()

    /**
     * Without replay, events reach only collectors active when emitted; tryEmit drops them beyond
     * 20 buffered.
     */
    private val events: MutableSharedFlow<MainViewModelUiEvents> =
        MutableSharedFlow(extraBufferCapacity = 20)

    val viewState: StateFlow<MainViewModelUiState> by lazy(LazyThreadSafetyMode.NONE) {
        scope.launchMolecule(RecompositionMode.Immediate) {
            MainViewModelPresenter(events, cipeUseCase)
        }
    }

    fun loadMainViewModeles(category: String, query: String?) {
        events.tryEmit(MainViewModelUiEvents.GetMainViewModel(category, query))
    }
}
