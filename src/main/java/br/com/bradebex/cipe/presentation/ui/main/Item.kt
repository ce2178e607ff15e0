/*
 * Renders one diagnosis as a full-width tappable row showing its catalogue value and reporting
 * taps through onclick.
 */
package br.com.bradebex.cipe.presentation.ui.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import br.com.bradebex.cipe.domain.model.DiagnosisModel

/**
 * onclick gets the catalogue, with null turned into an empty string, plus an empty second
 * argument.
 */
@Composable
fun Item(
    item: DiagnosisModel,
    onclick: (String, String) -> Unit
) {
    // clickable precedes padding, so the 16dp padding is also tappable.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onclick(item.catalogue.orEmpty(), "") }
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = item.catalogue.toString(),
            style = MaterialTheme.typography.bodyLarge,
        )

    }
}
