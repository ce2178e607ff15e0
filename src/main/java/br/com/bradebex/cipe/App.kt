/*
 * Root composable: applies the app theme, following the system dark-mode setting, and shows the
 * navigation graph on a themed surface.
 */
package br.com.bradebex.cipe

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import br.com.bradebex.cipe.presentation.nav.Navigation
import br.com.bradebex.cipe.presentation.ui.theme.CipeTheme

@Composable
fun App() {
    CipeTheme(isSystemInDarkTheme()) {
        Surface {
            Navigation()
        }
    }
}
