/*
 * Describes an action button by its label, click callback and the colours for fill, pressed state,
 * border and content, defaulting to a navy fill with white content.
 */
package com.drarivia.patternlib.compose.ui.components.alert

import androidx.compose.ui.graphics.Color
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.Neutral

class FAMActionColor(
    val text: String,
    val backgroundColor: Color = BrandPrimary.Navy.C800.color,
    val pressedColor: Color = BrandPrimary.Navy.C700.color,
    val borderColor: Color = BrandPrimary.Navy.C800.color,
    val contentColor: Color = Neutral.Grey.CWhite.color,
    val onClick: () -> Unit
)
