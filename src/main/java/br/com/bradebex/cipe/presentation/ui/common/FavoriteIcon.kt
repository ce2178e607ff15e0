/*
 * Draws the favorite star from one flag, keeping no state; the tests tell the two states apart by
 * contentDescription.
 */
package br.com.bradebex.cipe.presentation.ui.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The favourite star of the catalogue list and the detail screen: gold when on, grey when off.
 */
@Composable
fun FavoriteIcon(isFavorite: Boolean) {
    // Icons.Default is Icons.Filled, so both branches give the same star shape.
    Icon(
        imageVector = if (isFavorite) Icons.Filled.Star else Icons.Default.Star,
        contentDescription = if (isFavorite) "Remover dos favoritos" else "Adicionar favoritos",
        tint = if (isFavorite) Color(0xFFFFC700) else Color.LightGray
    )
}
