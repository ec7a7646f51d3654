/*
 * Draws snackbar containers as Material Surfaces with 16dp rounded corners, a 1dp border in the
 * accent color, the base color as fill and 12dp elevation, with the caller's content placed
 * inside. The two composables differ only in how they size the Surface, and each private preview
 * renders one with a black fill, a white border and empty content. The caller's modifier is
 * appended after the built-in sizing and padding, so it acts inside that padding.
 */
package com.drarivia.patternlib.compose.ui.components.toast

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.fillMaxWidth

@Composable
fun SnackbarBaseComponent(
    modifier: Modifier = Modifier,
    baseColor: Color,
    accentColor: Color,
    content: @Composable () -> Unit,
) {
    // Padding comes before height, so the 56dp height applies to the region inside the padding,
    // and the whole slot is 88dp tall (16 + 56 + 16).
    Surface(
        modifier =
            Modifier.fillMaxWidth().padding(horizontal = 36.dp, vertical = 16.dp).height(56.dp)
                .then(modifier),
        shape = RoundedCornerShape(16.dp),
        color = baseColor,
        border = BorderStroke(1.dp, accentColor),
        elevation = 12.dp,
        content = { content() },
    )
}

@Composable
private fun Preview() {
    SnackbarBaseComponent(
        baseColor = Color.Black,
        accentColor = Color.White,
        content = {},
    )
}

@Composable
fun SnackbarUpgradeComponent(
    modifier: Modifier = Modifier,
    baseColor: Color,
    accentColor: Color,
    content: @Composable () -> Unit,
) {
    // The outer box is fixed at 343 by 64dp, and 16dp padding on every side leaves 311 by 32dp for
    // what follows.
    Surface(
        modifier =
            Modifier.size(343.dp, 64.dp).padding(horizontal = 16.dp, vertical = 16.dp).height(64.dp)
                .then(modifier),
        shape = RoundedCornerShape(16.dp),
        color = baseColor,
        border = BorderStroke(1.dp, accentColor),
        elevation = 12.dp,
        content = { content() },
    )
}

@Composable
private fun UpgradePreview() {
    SnackbarUpgradeComponent(
        baseColor = Color.Black,
        accentColor = Color.White,
        content = {},
    )
}
