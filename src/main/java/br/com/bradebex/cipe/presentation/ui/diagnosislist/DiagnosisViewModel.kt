package br.com.bradebex.cipe.presentation.ui.diagnosislist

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

class DiagnosisViewModel(
    val category: String
) : ViewModel(), KoinComponent {

    /**
     * Keeps viewModelScope's job, so the presenter is cancelled when the ViewModel is cleared, and
     * runs on Main.
     */
    private val scope: CoroutineScope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.Main)

    private val cipeUseCase: CipeUseCaseContract by inject()

    /**
     * tryEmit never suspends; it returns false once 20 emitted events are still waiting to be
     * consumed.
     */
    private val events = MutableSharedFlow<DiagnosisUiEvents>(extraBufferCapacity = 20)

    /**
     * The presenter starts only on first read; NONE assumes that read happens on one thread.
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
