/*
 * Builds the app's screen graph with one navigation controller and type-safe routes, starting at
 * the main screen. Main opens either the info screen or a diagnosis list for a category and
 * optional query. The list opens a detail screen by item id. Every back callback calls navigateUp,
 * which returns to the previous entry on the back stack.
 */
package br.com.bradebex.cipe.presentation.nav

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import br.com.bradebex.cipe.presentation.ui.detail.DetailScreen
import br.com.bradebex.cipe.presentation.ui.diagnosislist.DiagnosisListScreen
import br.com.bradebex.cipe.presentation.ui.info.InfoScreen
import br.com.bradebex.cipe.presentation.ui.main.MainScreen

@Composable
fun Navigation(
) {
    // Remembered, so the same controller survives recomposition and every lambda below acts on one
    // shared back stack.
    val navController = rememberNavController()
    NavHost(navController, startDestination = Screens.Main) {
        composable<Screens.Main> {
            MainScreen(
                modifier = Modifier.fillMaxWidth(),
                onItemClicked = { category: String, query: String? ->
                    navController.navigate(Screens.Diagnosis(category, query))
                },
                onInfoClicked = {
                    navController.navigate(Screens.InfoScreen)
                }
            )
        }
        composable<Screens.InfoScreen> {
            InfoScreen(
                modifier = Modifier.fillMaxWidth(),
                onClickBack = {
                    navController.navigateUp()
                }
            )
        }
        // Arguments come from decoding the back stack entry into a Screens.Diagnosis with toRoute;
        // each call decodes it again.
        composable<Screens.Diagnosis> { backStackEntry ->
            val category: String = backStackEntry.toRoute<Screens.Diagnosis>().category
            // query stays nullable here because MainScreen can pass null from onItemClicked.
            val query: String? = backStackEntry.toRoute<Screens.Diagnosis>().query
            DiagnosisListScreen(
                category = category,
                query = query,
                modifier = Modifier,
                onItemClicked = { idItem ->
                    navController.navigate(Screens.Detail(idItem))
                },
                onBackPressed = {
                    navController.navigateUp()
                }
            )
        }
        // The id here is the idItem that DiagnosisListScreen passed to its onItemClicked.
        composable<Screens.Detail> { backStackEntry ->
            val id: String = backStackEntry.toRoute<Screens.Detail>().id
            // Nothing in this graph leads on from the detail screen, so it only offers going back.
            DetailScreen(
                modifier = Modifier,
                id = id,
                onClickBack = {
                    navController.navigateUp()
                }
            )
        }
    }
}
