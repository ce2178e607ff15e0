/*
 * Keeps the app's SharedPreferences between runs. storage copies target/device into shared_prefs
 * before the compose rule launches MainActivity, and copies them back after the activity closes;
 * the RuleChain fixes this order.
 */
package br.com.bradebex.cipe

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start, as the README runs it (`mvn -B test -Dtest=Start`): Robolectric, the host, creates
 * MainApplication and the launcher MainActivity from the manifest; the texts of the first screen are
 * printed and a screenshot is saved as target/start.png. The app's stored data (its SharedPreferences)
 * is kept in target/device between starts, as a device keeps it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    private val device = File("target/device")
    /**
     * A getter, so the data directory comes from whichever application Robolectric has set up for
     * the current test.
     */
    private val prefs get() = File(ApplicationProvider.getApplicationContext<Context>().dataDir, "shared_prefs")

    private val storage = object : ExternalResource() {
        override fun before() {
            // On a first run target/device is missing, and the app starts without stored data.
            if (device.isDirectory) device.copyRecursively(prefs, overwrite = true)
        }

        override fun after() {
            // Runs after the compose rule has closed the activity, since the outer rule ends last.
            prefs.copyRecursively(device, overwrite = true)
            stopKoin()
        }
    }
    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(storage).around(rule)

    @Test
    fun start() {
        rule.waitUntil(60_000) { !rule.isLoading() }
        // useUnmergedTree keeps each node's texts separate rather than merged into a clickable
        // parent; one node may carry several strings, hence flatMap.
        val texts = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        println("First screen:\n" + texts.joinToString("\n") { "  $it" })
        File("target/start.png").outputStream().use { rule.activity.screenshot().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start.png")
    }
}
