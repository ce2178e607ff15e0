package br.com.bradebex.cipe.presentation.ui.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import br.com.bradebex.cipe.domain.usecases.CipeUseCaseContract

import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.analytics.Param
import dev.gitlive.firebase.analytics.analytics

import kotlinx.coroutines.flow.Flow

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

    // Both effects are keyed on Unit, so a new id neither reloads the detail nor restarts
    // collection.
    LaunchedEffect(Unit) {
        events.collect { event ->
            when (event) {
                is DetailUiEvents.Favorite -> {
                    // Only adding a favorite is logged; removing one just updates the store.
                    if (event.isEnable) {
                        val domainModel = domainUseCase.getDiagnosisDetail(id)
                        Firebase.analytics.logEvent(
                            "ADD_TO_FAVORITE",
                            domainModel.run {
                                // A null title or catalogue becomes an empty string, so all three
                                // parameters are always sent.
                                hashMapOf(
                                    Firebase.analytics.Param.ITEM_ID to (title ?: ""),
                                    Firebase.analytics.Param.ITEM_CATEGORY to subCategory.orEmpty(),
                                    Firebase.analytics.Param.ITEM_NAME to (catalogue ?: "")
                                )
                            }
                        )
                    }
                    domainUseCase.setFavorite(event.id, event.isEnable)
                    // Favorite events must arrive only after loading has finished, because the
                    // cast throws while the state is still Loading.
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
        // SideEffect runs after every recomposition, so the remembered flag limits the view event
        // to one log each time this presenter enters composition.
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
