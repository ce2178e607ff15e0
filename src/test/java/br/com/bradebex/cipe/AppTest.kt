package br.com.bradebex.cipe

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun startShowsTheMainScreen() {
        rule.onNodeWithText("CIPE").assertExists()
    }

    @Test
    fun greetingNamesTheAndroidLevel() {
        assertEquals("Hello, Android 35!", Greeting().greet())
    }
}
