package br.com.bradebex.cipe.presentation.ui.common

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Componente de barra de busca.
 *
 * Este componente encapsula a lógica de UI para uma barra de busca que se expande
 * quando ativa. A lógica de busca é delegada através do callback `onQueryChange`.
 *
 * @param modifier Modificador a ser aplicado à barra de busca.
 * @param isActive Indica se a barra de busca está ativa (expandida).
 * @param onQueryChange Callback invocado quando o texto da busca muda.
 * @param onActiveChanged Callback invocado quando o estado ativo (expandido/colapsado) da busca muda.
 * @param onSearch Callback opcional invocado quando o usuário submete a busca (ex: pressionando Enter).
 * Se for nulo, a busca é limpa e desativada.
 * @param onBackPressed Callback para a ação de retorno; atualmente não é utilizado pelo componente.
 */
@Composable
fun SearchBarLayout(
    onQueryChange: (String) -> Unit,
    isActive: Boolean,
    onActiveChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    onSearch: ((String) -> Unit)? = null,
    onBackPressed: () -> Unit,
) {
    // rememberSaveable keeps the typed text across configuration changes. The caller sees it only
    // through onQueryChange.
    var query by rememberSaveable { mutableStateOf("") }

    // Every open or close first clears the text and reports "" to the caller, then forwards the
    // new state. A reopened bar therefore starts empty and the caller's filter is reset.
    val handleActiveChange: (Boolean) -> Unit = { active ->
        query = ""
        onQueryChange("")
        onActiveChanged(active)
    }

    // Only the inline (inactive) bar gets padding and full width. Both branches animate size changes
    // with a stiff spring.
    val searchBarModifier: Modifier = if (isActive) {
        modifier.animateContentSize(
            animationSpec = spring(
                stiffness = Spring.StiffnessHigh
            )
        )
    } else {
        modifier
            .padding(start = 8.dp, top = 2.dp, end = 12.dp, bottom = 12.dp)
            .fillMaxWidth()
            .animateContentSize(
                animationSpec = spring(
                    stiffness = Spring.StiffnessHigh
                )
            )
    }

    // The close icon appears only while there is text. It clears the query but leaves the bar
    // open.
    val trailingIcon: @Composable (() -> Unit)? = when {
        query.isNotEmpty() -> {
            {
                IconButton(
                    onClick = {
                        query = ""
                        onQueryChange("")
                    },
                ) {
                    Icon(
                        Icons.Default.Close,
                        contentDescription = "Close Button"
                    )
                }
            }
        }
        else -> null
    }

    // When onSearch is null, submitting goes through handleActiveChange(false), so it clears the
    // query and collapses the bar.
    SearchBar(
        query = query,
        onQueryChange = {
            query = it
            onQueryChange(it)
        },
        onSearch = onSearch ?: { handleActiveChange(false) },
        active = isActive,
        onActiveChange = handleActiveChange,
        modifier = searchBarModifier,
        placeholder = {
            Text(text = "Pesquise uma atividade")
        },
        leadingIcon = {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = "Search Icon",
            )
        },
        trailingIcon = trailingIcon,
        colors = SearchBarDefaults.colors(
            containerColor = when {
                isActive -> MaterialTheme.colorScheme.background
                else -> MaterialTheme.colorScheme.surfaceContainerLow
            }
        ),
        tonalElevation = 0.dp,
        windowInsets = when{
            // When inline, the insets are zero on every side, so the bar is not pushed down by the
            // status bar.
            isActive -> SearchBarDefaults.windowInsets
            else -> WindowInsets(
                left = 0.dp
            )
        },
    ) { }
}
