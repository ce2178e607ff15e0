// Stand-in for the no-argument calculateWindowSizeClass() of material3-window-size-class 1.2+, which is
// not served here: it hands on to the served 1.1.2 calculateWindowSizeClass(activity).
package androidx.compose.material3.windowsizeclass

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@ExperimentalMaterial3WindowSizeClassApi
@Composable
fun calculateWindowSizeClass(): WindowSizeClass =
    calculateWindowSizeClass(LocalContext.current as Activity)
