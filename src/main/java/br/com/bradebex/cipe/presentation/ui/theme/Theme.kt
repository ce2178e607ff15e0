/*
 * Wraps content in MaterialTheme with the stock light or dark color scheme, chosen only by
 * darkTheme; typography and shapes keep Material defaults.
 */
package br.com.bradebex.cipe.presentation.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

@Composable
fun CipeTheme(
    darkTheme: Boolean,
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme(),
        content = content
    )
}
