/*
 * Gives the UI tests their shared steps: a window screenshot, waits for text, loading and
 * main-looper work, and opening a catalogue. It also provides a JUnit rule that launches and
 * restarts the app, and a way to create the manifest's content providers. The waits poll for up to
 * 30 s, so a slow asynchronous load passes and a missing result fails instead of hanging.
 */
package br.com.bradebex.cipe

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.analytics.analytics
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/** What the activity's window shows now. */
fun Activity.screenshot(): Bitmap {
    val view = window.decorView
    // A decor view that is not yet laid out has size 0, which createBitmap rejects.
    return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
}

/** True while a screen still shows its loading spinner. */
fun ComposeTestRule.isLoading(): Boolean =
    onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isNotEmpty()

/** Runs the work posted to the main looper, where the view models run, until [condition] holds. */
fun runMainLooperUntil(condition: () -> Boolean) {
    // Tasks run by hand, one per pass; when none is queued, the loop sleeps 10 ms before checking
    // again.
    val looper = shadowOf(Looper.getMainLooper())
    val end = System.currentTimeMillis() + 30_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "Not reached in 30 s" }
        if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
    }
}

/** Waits until [text] shows, as the data comes from the storage stand-in. */
fun ComposeTestRule.awaitText(text: String) =
    waitUntil(30_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

/** From the main screen, opens [catalogue]'s screen. */
fun ComposeTestRule.openCatalogue(catalogue: String) {
    awaitText(catalogue)
    onNodeWithText(catalogue).performClick()
    // FAVORITOS is a tab only the catalogue screen has, so it marks that screen as open.
    awaitText("FAVORITOS")
}

/**
 * The app, started from its launcher activity before each test, with no analytics events logged yet;
 * closed after it, with Koin stopped.
 */
class LaunchedApp : ExternalResource() {
    lateinit var scenario: ActivityScenario<MainActivity>
        private set

    override fun before() {
        // Cleared before the launch, so events logged at start-up count toward the test.
        Firebase.analytics.events.clear()
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    override fun after() {
        scenario.close()
        stopKoin()
    }

    /**
     * Starts the app again, as the host does after the process ended: the activity closes, Koin stops,
     * MainApplication.onCreate runs again and the launcher activity is created. Stored data stays.
     */
    fun restart() {
        // Uses the same after() as a test's end, so a restart stops Koin just as teardown does.
        after()
        // Robolectric keeps the one application object, so onCreate runs on it again and in-memory
        // objects outlive the restart.
        ApplicationProvider.getApplicationContext<MainApplication>().onCreate()
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }
}

/**
 * Creates the content providers that the manifest declares, as Android does when the app starts;
 * Robolectric creates them only on first use. The compose resources library needs its provider.
 */
fun installContentProviders() {
    val context = ApplicationProvider.getApplicationContext<Context>()
    // Acquiring a client for each authority forces the provider's creation, and the client is
    // closed at once; a null providers array is skipped.
    context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers
        ?.forEach { context.contentResolver.acquireContentProviderClient(it.authority)?.close() }
}
