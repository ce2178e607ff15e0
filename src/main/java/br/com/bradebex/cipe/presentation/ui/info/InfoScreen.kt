/*
 * Shows the info_screen string resource under a back button, in one column that scrolls as a
 * whole, so the button scrolls away with the text.
 */
package br.com.bradebex.cipe.presentation.ui.info

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.bradebex.cipe.presentation.ui.common.BackButton
import brirodor.composeapp.generated.resources.Res
import brirodor.composeapp.generated.resources.info_screen
import org.jetbrains.compose.resources.stringResource

@Composable
fun InfoScreen(
    modifier: Modifier = Modifier,
    onClickBack: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        BackButton(onBackClick = onClickBack)
        // stringResource reads the text for the current locale through the compose resources
        // library; AppTest finds this screen by a phrase of that text.
        Text(
            text = stringResource(Res.string.info_screen),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
