/*
 * Activity entry point that hands its content to Compose, wrapping App in the theme and a surface.
 */
package br.com.bradebex.cipe

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import br.com.bradebex.cipe.presentation.ui.theme.CipeTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContent replaces the activity's view with this composition; the theme again follows
        // the system dark-mode setting.
        setContent {
            CipeTheme(isSystemInDarkTheme()) {
                Surface {
                    App()
                }
            }
        }
    }
}

@Composable
fun AppAndroidPreview() {
    App()
}
