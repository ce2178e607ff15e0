/*
 * Drives the catalogue screen in the launched app. It covers the diagnoses per catalogue with one
 * VIEW_CATALOGUE event per opening, leaving the app with back, and search by title or
 * interventions. It also covers the main view model's per-catalogue query and the stored data
 * listed when the server fails. Order 0 makes the compose rule the outer one: it is set up before
 * LaunchedApp launches the activity and torn down after the activity closes.
 */
package br.com.bradebex.cipe

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import br.com.bradebex.cipe.presentation.ui.main.MainViewModelUiState
import br.com.bradebex.cipe.presentation.ui.main.MainViewModelViewModel
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.analytics.analytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CatalogueTest {
    @get:Rule(order = 0)
    val rule = createEmptyComposeRule()

    @get:Rule(order = 1)
    val app = LaunchedApp()

    @Test
    fun catalogueListsItsDiagnosesUnderTheirSubcategoriesAndLogsTheViewOnce() {
        rule.openCatalogue("Saúde do Idoso")
        // onNodeWithText must match exactly one node, so each header and title must show once.
        for (text in listOf("Segurança", "Risco de queda", "Repouso", "Sono prejudicado", "Pele", "Autocuidado")) {
            rule.onNodeWithText(text).assertExists()
        }
        // Náusea belongs to Cuidados Paliativos, so its absence shows that the list keeps to one
        // catalogue.
        rule.onNodeWithText("Náusea").assertDoesNotExist()
        rule.onNodeWithText("Voltar").performClick()
        rule.openCatalogue("Cuidados Paliativos")
        rule.onNodeWithText("Náusea").assertExists()
        rule.onNodeWithText("Risco de queda").assertDoesNotExist()
        // The whole list is compared, so each opening must log exactly one event, and nothing else
        // may be logged after LaunchedApp cleared the list.
        assertEquals(
            listOf(
                "VIEW_CATALOGUE" to mapOf("item_id" to "Saúde do Idoso"),
                "VIEW_CATALOGUE" to mapOf("item_id" to "Cuidados Paliativos")
            ),
            Firebase.analytics.events
        )
        // Back pops the catalogue screen, so the system's back then leaves the app.
        rule.onNodeWithText("Voltar").performClick()
        // Lets the navigation finish so no catalogue screen is left to handle back; the dispatcher
        // then falls back to the activity, which finishes.
        rule.waitForIdle()
        app.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed(); assertTrue(it.isFinishing) }
    }

    @Test
    fun searchShowsMatchesByTitleOrInterventionsAndClearingRestores() {
        rule.openCatalogue("Saúde do Idoso")
        // hasSetTextAction finds the search field, which must be the only editable node.
        rule.onNode(hasSetTextAction()).performTextInput("queda")
        rule.waitForIdle()
        rule.onNodeWithText("Risco de queda").assertExists()
        rule.onNodeWithText("Sono prejudicado").assertDoesNotExist()

        rule.onNodeWithContentDescription("Close Button").performClick()
        rule.onNodeWithText("Sono prejudicado").assertExists()

        // COLCHÃO in capitals still matches an intervention, so matching ignores case.
        rule.onNode(hasSetTextAction()).performTextInput("COLCHÃO")
        rule.onNodeWithText("Integridade da pele prejudicada").assertExists()
        rule.onNodeWithText("Risco de queda").assertDoesNotExist()

        rule.onNodeWithContentDescription("Close Button").performClick()
        rule.onNode(hasSetTextAction()).performTextInput("nada disso")
        rule.onNodeWithText("Risco de queda").assertDoesNotExist()
        rule.onNodeWithText("Integridade da pele prejudicada").assertDoesNotExist()
    }

    @Test
    fun mainViewModelGivesOneCataloguesMatchesForAQuery() {
        rule.awaitText("Saúde do Idoso")
        val viewModel = GlobalContext.get().get<MainViewModelViewModel>()
        val state = viewModel.viewState
        // Waiting for the first Success keeps the initial load, which runs concurrently, from
        // overwriting the query result later.
        runMainLooperUntil { state.value is MainViewModelUiState.Success }
        viewModel.loadMainViewModeles("Saúde do Idoso", "queda")
        runMainLooperUntil {
            (state.value as MainViewModelUiState.Success).model.map { it.title } == listOf("Risco de queda")
        }
    }

    @Test
    fun savedCopyIsListedWhenTheServerGivesNothing() {
        rule.awaitText("Saúde da Criança")
        // Restored in finally so that later tests get the old address even when a check fails.
        val standIn = System.getProperty("cipe.api.url")
        System.setProperty("cipe.api.url", "http://127.0.0.1:1")
        try {
            // Started again with an address that cannot be reached, the app must list Saúde da
            // Criança from what the first run stored.
            app.restart()
            rule.waitUntil(30_000) { !rule.isLoading() }
            rule.onNodeWithText("Saúde da Criança").assertExists()
        } finally {
            System.setProperty("cipe.api.url", standIn)
        }
    }
}
