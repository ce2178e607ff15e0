/*
 * Fills all available space with a fixed "Error" text; the caller passes no error details, only a
 * modifier.
 */
package br.com.bradebex.cipe.presentation.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ErrorMessage(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // The Box sets no content alignment, so the text sits in the top-start corner.
        Text("Error")
    }
}
