package br.com.bradebex.cipe

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.content.Context
import android.content.pm.PackageManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.koin.core.context.stopKoin

/** True while a screen still shows its loading spinner. */
fun ComposeTestRule.isLoading(): Boolean =
    onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isNotEmpty()

/** Waits until [text] shows, as the data comes from the storage stand-in. */
fun ComposeTestRule.awaitText(text: String) =
    waitUntil(30_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

/** From the main screen, opens [catalogue]'s screen. */
fun ComposeTestRule.openCatalogue(catalogue: String) {
    awaitText(catalogue)
    onNodeWithText(catalogue).performClick()
    awaitText("FAVORITOS")
}

/**
 * Starts the app again, as the host does after the process ended: the activity closes, Koin stops,
 * MainApplication.onCreate runs again and the launcher activity is created. Stored data stays.
 */
fun restartApp(scenario: ActivityScenario<MainActivity>): ActivityScenario<MainActivity> {
    scenario.close()
    stopKoin()
    ApplicationProvider.getApplicationContext<MainApplication>().onCreate()
    return ActivityScenario.launch(MainActivity::class.java)
}

/**
 * Creates the content providers that the manifest declares, as Android does when the app starts;
 * Robolectric creates them only on first use. The compose resources library needs its provider.
 */
fun installContentProviders() {
    val context = ApplicationProvider.getApplicationContext<Context>()
    context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers
        ?.forEach { context.contentResolver.acquireContentProviderClient(it.authority)?.close() }
}
