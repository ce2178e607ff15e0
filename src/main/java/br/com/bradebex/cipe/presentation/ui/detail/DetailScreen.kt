/*
 * Shows one diagnosis by id. The screen asks Koin for a DetailViewModel with that id and collects
 * its viewState. It then draws a top row with back and the star, followed by the spinner, the
 * error message or the fields. A star click sends the opposite of the current flag to
 * viewModel.favorite. The star keeps no flag of its own and changes only when a new Success state
 * arrives.
 */
package br.com.bradebex.cipe.presentation.ui.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.bradebex.cipe.domain.model.DiagnosisModel
import br.com.bradebex.cipe.presentation.ui.common.BackButton
import br.com.bradebex.cipe.presentation.ui.common.ErrorMessage
import br.com.bradebex.cipe.presentation.ui.common.FavoriteIcon
import br.com.bradebex.cipe.presentation.ui.common.Loading
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun DetailScreen(
    modifier: Modifier = Modifier,
    id: String,
    onClickBack: () -> Unit
) {
    // parametersOf(id) is used when the view model is first created; after that, koinViewModel
    // returns the same instance from the owner's store on every recomposition.
    val viewModel = koinViewModel<DetailViewModel> { parametersOf(id) }
    // Collection pauses while the lifecycle is below STARTED.
    val uiState by viewModel.viewState.collectAsStateWithLifecycle()

    Column(modifier = modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The star shows only in Success; in Loading and Error the row holds back alone.
            BackButton(onBackClick = onClickBack)
            (uiState as? DetailUiState.Success)?.let { state ->
                IconButton(onClick = { viewModel.favorite(id, !state.isFavorite) }) {
                    FavoriteIcon(state.isFavorite)
                }
            }
        }
        // The local val allows the smart cast, which the delegated uiState does not allow.
        when (val state = uiState) {
            is DetailUiState.Loading -> Loading()
            is DetailUiState.Error -> ErrorMessage()
            is DetailUiState.Success -> DetailContent(state.model)
        }
    }
}

@Composable
private fun DetailContent(model: DiagnosisModel) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // A null title gives an empty headline rather than a missing one.
        Text(text = model.title.orEmpty(), style = MaterialTheme.typography.headlineSmall)
        DetailField("Código", model.externalId)
        DetailField("Catálogo", model.catalogue)
        DetailField("Categoria", model.category)
        DetailField("Subcategoria", model.subCategory)
        DetailField("Intervenções", model.interventions)
    }
}

/**
 * A null value prints as an empty line, so the label always shows; the tests wait for Código to
 * know this screen has loaded.
 */
@Composable
private fun DetailField(label: String, value: String?) {
    Column {
        Text(
            text = label,
            style = MaterialTheme.typography.labelLarge,
            color = MaterialTheme.colorScheme.secondary
        )
        Text(text = value.orEmpty(), style = MaterialTheme.typography.bodyLarge)
    }
}
