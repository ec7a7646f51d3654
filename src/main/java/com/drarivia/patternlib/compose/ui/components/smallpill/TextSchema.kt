/*
 * Holds text style and padding; style defaults to null, padding to 8dp vertical and 16dp
 * horizontal.
 */
package com.drarivia.patternlib.compose.ui.components.smallpill

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class TextSchema(
    val textStyle: TextStyle? = null,
    val verticalPadding: Dp = 8.dp,
    val horizontalPadding: Dp = 16.dp
)
