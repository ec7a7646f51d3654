/*
 * Defines the three colour sets a dropdown can use. Dropdown picks one from its enabled and error
 * flags, then reads border, helper, placeholder, label and text colours from it.
 */
package com.drarivia.patternlib.compose.ui.components.dropdown

import androidx.compose.ui.graphics.Color
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.Neutral

sealed class DropdownState(
    val borderColor: Color = Neutral.Grey.C300.color,
    val helperColor: Color = Neutral.Grey.C600.color,
    val placeholderColor: Color = Neutral.Grey.C600.color,
    val labelColor: Color = Neutral.Grey.C700.color,
    val textColor: Color = BrandPrimary.Navy.C900.color
) {
    object Active : DropdownState()

    /**
     * Only the helper, placeholder and label turn a lighter grey; the border and text keep the
     * defaults.
     */
    object Disabled : DropdownState(
        helperColor = Neutral.Grey.C500.color,
        placeholderColor = Neutral.Grey.C500.color,
        labelColor = Neutral.Grey.C500.color
    )

    /**
     * Only the border and helper turn red; the label, placeholder and text keep the defaults.
     */
    object Error : DropdownState(
        borderColor = BrandPrimary.Red.C800.color,
        helperColor = BrandPrimary.Red.C800.color
    )
}
