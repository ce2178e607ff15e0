/*
 * Checks the detail screen's fields and its VIEW_DIAGNOSIS event. It then checks the favorite
 * flow: starring in the detail screen, the stars and the FAVORITOS page in the list, removal, the
 * ADD_TO_FAVORITE events and favorites kept across a restart. Each step returns with Voltar, so
 * the catalogue screen is where the next step starts.
 */
package br.com.bradebex.cipe

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.analytics.analytics
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetailFavoritesTest {
    @get:Rule(order = 0)
    val rule = createEmptyComposeRule()

    @get:Rule(order = 1)
    val app = LaunchedApp()

    /**
     * Código is a label only the detail screen has, so the checks that follow see loaded content.
     */
    private fun openDetail(title: String) {
        rule.onNodeWithText(title).performClick()
        rule.awaitText("Código")
    }

    @Test
    fun detailShowsTheDiagnosisAndLogsTheView() {
        rule.openCatalogue("Saúde do Idoso")
        openDetail("Risco de queda")
        for (text in listOf("Risco de queda", "10015122", "Saúde do Idoso", "Diagnóstico", "Segurança")) {
            rule.onNodeWithText(text).assertExists()
        }
        // substring is needed because the interventions text holds more than this one instruction.
        rule.onNodeWithText("Manter o leito baixo e travado", substring = true).assertExists()
        rule.onNodeWithText("Voltar").performClick()
        rule.onNodeWithText("FAVORITOS").assertExists()
        // Only the last event is compared, since opening the catalogue logged its own event first;
        // the title, subcategory and catalogue go in item_id, item_category and item_name.
        assertEquals(
            "VIEW_DIAGNOSIS" to mapOf(
                "item_id" to "Risco de queda", "item_category" to "Segurança", "item_name" to "Saúde do Idoso"
            ),
            Firebase.analytics.events.last()
        )
    }

    @Test
    fun favoritesAreListedInTheirCatalogueAndSurviveARestart() {
        rule.openCatalogue("Saúde do Idoso")
        for (title in listOf("Risco de queda", "Sono prejudicado")) {
            openDetail(title)
            // The description switching to Remover dos favoritos confirms that the new flag came
            // back in the detail state.
            rule.onNodeWithContentDescription("Adicionar favoritos").performClick()
            rule.onNodeWithContentDescription("Remover dos favoritos").assertExists()
            rule.onNodeWithText("Voltar").performClick()
        }
        rule.onAllNodesWithContentDescription("Remover dos favoritos").assertCountEquals(2)
        // Halfway through the swipe both pages show, each with its own list.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("FAVORITOS").performClick()
        rule.mainClock.advanceTimeBy(100)
        // It shows once, from the full list only, because the favorites page leaves out what is
        // not starred.
        rule.onAllNodesWithText("Integridade da pele prejudicada").assertCountEquals(1)
        rule.mainClock.autoAdvance = true
        rule.waitForIdle()
        rule.onNodeWithText("Integridade da pele prejudicada").assertDoesNotExist()
        rule.onNodeWithText("Risco de queda").assertExists()

        openDetail("Sono prejudicado")
        rule.onNodeWithContentDescription("Remover dos favoritos").performClick()
        rule.onNodeWithText("Voltar").performClick()
        // Unstarring drops the item from the favorites page at once.
        rule.onNodeWithText("Sono prejudicado").assertDoesNotExist()
        assertEquals(
            listOf("Risco de queda", "Sono prejudicado"),
            Firebase.analytics.events.filter { it.first == "ADD_TO_FAVORITE" }.map { it.second["item_id"] }
        )

        // Only Risco de queda must remain after the restart, so both the addition and the later
        // removal were stored.
        app.restart()
        rule.openCatalogue("Saúde do Idoso")
        rule.onNodeWithText("FAVORITOS").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Risco de queda").assertExists()
        rule.onNodeWithText("Sono prejudicado").assertDoesNotExist()
    }
}
