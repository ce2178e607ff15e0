/*
 * Fills the available space with a fixed "Not Found" text and takes nothing but a modifier.
 */
package br.com.bradebex.cipe.presentation.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun NotFound(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // The Box sets no content alignment, so the text lands at the top-start corner, unlike the
        // centred spinner in Loading.
        Text("Not Found")
    }
}
