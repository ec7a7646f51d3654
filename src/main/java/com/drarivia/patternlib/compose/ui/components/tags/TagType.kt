/*
 * Defines the colour and weight sets that Tag reads, through background, text and weight only.
 * Each preset object pairs a light background shade with a darker text shade from the same
 * palette, and all presets use bold weight. Custom lets a caller pass any three values. Because
 * the class is sealed, these five cases are the only subtypes.
 */
package com.drarivia.patternlib.compose.ui.components.tags

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.BrandSecondary
import com.drarivia.patternlib.compose.config.Neutral

sealed class TagType(
    val background: Color,
    val text: Color,
    val weight: FontWeight,
) {
    object Affirmative : TagType(
        background = BrandSecondary.Green.C100.color,
        text = BrandSecondary.Green.C800.color,
        weight = FontWeight.Bold,
    )

    object Alert : TagType(
        background = BrandPrimary.Red.C100.color,
        text = BrandPrimary.Red.C800.color,
        weight = FontWeight.Bold,
    )

    object NeutralBlue : TagType(
        background = BrandSecondary.Blue.C100.color,
        text = BrandSecondary.Blue.C700.color,
        weight = FontWeight.Bold,
    )

    object NeutralGrey : TagType(
        background = Neutral.Grey.C200.color,
        text = Neutral.Grey.C700.color,
        weight = FontWeight.Bold,
    )

    /**
     * The arguments are kept under their own property names and also passed up; Tag reads only the
     * base properties, so changing these names does not affect rendering.
     */
    class Custom(val backgroundColor: Color, val textColor: Color, val fontWeight: FontWeight) : TagType(
        background = backgroundColor,
        text = textColor,
        weight = fontWeight
    )
}
