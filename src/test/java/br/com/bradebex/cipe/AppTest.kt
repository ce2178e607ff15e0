/*
 * Runs the whole app in Robolectric through its launcher activity. It checks the start screen, the
 * info screen and back, the theme against the system's night mode, and the Greeting text. Each
 * test waits for a catalogue name first, because the list loads asynchronously, and Koin is
 * stopped after each test so no container outlives it.
 */
package br.com.bradebex.cipe

import android.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun setUp() {
        installContentProviders()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun startListsTheCataloguesUnderTheTitle() {
        rule.onNodeWithText("CIPE").assertExists()
        rule.awaitText("Cuidados Paliativos")
        rule.onNodeWithText("Saúde do Idoso").assertExists()
        rule.onNodeWithText("Saúde da Criança").assertExists()
    }

    @Test
    fun infoButtonShowsTheInfoTextAndBackReturns() {
        rule.awaitText("Cuidados Paliativos")
        // onNode needs exactly one match, so the info button must be the only node with the Button
        // role on the start screen.
        rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        rule.onNodeWithText("Classificação Internacional para a Prática de Enfermagem", substring = true)
            .assertExists()
        rule.onNodeWithText("Voltar").performClick()
        rule.onNodeWithText("Cuidados Paliativos").assertExists()
    }

    /**
     * Native graphics mode makes drawing produce real pixels for backgroundLightness to read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun themeFollowsTheSystemDarkMode() {
        rule.awaitText("Cuidados Paliativos")
        assertTrue(backgroundLightness() > 0.8f)
        // "+night" adds to the current qualifiers; recreate rebuilds the activity under them, and
        // the list has to load again.
        RuntimeEnvironment.setQualifiers("+night")
        rule.activityRule.scenario.recreate()
        rule.awaitText("Cuidados Paliativos")
        assertTrue(backgroundLightness() < 0.2f)
    }

    @Test
    fun greetingNamesTheAndroidLevel() {
        assertEquals("Hello, Android 35!", Greeting().greet())
    }

    /** Lightness of the screen's bottom-left corner, below the list. */
    private fun backgroundLightness(): Float {
        val screen = rule.activity.screenshot()
        val hsv = FloatArray(3)
        // HSV value runs from 0 for black to 1 for white, so the thresholds 0.8 and 0.2 separate
        // light from dark with room for tinted surfaces.
        Color.colorToHSV(screen.getPixel(2, screen.height - 2), hsv)
        return hsv[2]
    }
}
