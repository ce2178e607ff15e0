/*
 * Shows an indeterminate spinner centred in a box that fills whatever space the caller's modifier
 * allows.
 */
package br.com.bradebex.cipe.presentation.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun Loading(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // A fresh Modifier keeps the caller's modifier on the outer Box only; align is available
        // because this child sits in the Box's scope.
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
