package com.drarivia.patternlib.compose.ui.components.toast

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import b1.o_2
import com.bumptech.glide.f_2
import e0.h_2
import androidx.compose.foundation.layout.fillMaxWidth

@Composable
fun SnackbarBaseComponent(
    modifier: Modifier = Modifier,
    baseColor: Color,
    accentColor: Color,
    content: @Composable () -> Unit,
) {
    // The fixed size and padding chain comes first and the caller's modifier is appended after it
    // with then, so caller modifiers apply inside these built-in constraints.
    Surface(
        modifier =
            c1_2.j(f_2.u(Modifier.fillMaxWidth(), 36.dp, 16.dp), 56.dp)
                .then(modifier),
        shape = h_2.b(16.dp),
        color = baseColor,
        border = BorderStroke(1.dp, accentColor),
        elevation = 12.dp,
        content = { content() },
    )
}

@Composable
private fun Preview() {
    SnackbarBaseComponent(
        baseColor = o_2.d,
        accentColor = o_2.e,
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
    // Same surface as the base component, but built from fixed 343 by 64 dp dimensions and 16 dp
    // values instead of 36 and 16.
    Surface(
        modifier =
            c1_2.j(f_2.u(c1_2.m(Modifier, 343.dp, 64.dp), 16.dp, 16.dp), 64.dp)
                .then(modifier),
        shape = h_2.b(16.dp),
        color = baseColor,
        border = BorderStroke(1.dp, accentColor),
        elevation = 12.dp,
        content = { content() },
    )
}

@Composable
private fun UpgradePreview() {
    SnackbarUpgradeComponent(
        baseColor = o_2.d,
        accentColor = o_2.e,
        content = {},
    )
}
