package com.drarivia.patternlib.compose.ui.components.alert

import androidx.compose.ui.graphics.Color
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.Neutral

/**
 * Represents a primary action button in a pop-over sheet.
 *
 * This class encapsulates the properties required to display a primary action button, including
 * the button text, click handler, and various customizable aesthetic attributes such as background
 * colors and content color.
 *
 * @param text The text to be displayed on the button.
 * @param onClick A lambda function to be invoked when the button is clicked.
 * @param buttonBackgroundColor The background color of the button.
 * @param buttonPressedBackgroundColor The background color of the button when it is pressed.
 * @param buttonContentColor The color of the content (text or icon) inside the button.
 */
class PopoverSheetPrimaryAction(
    val text:String,
    val onClick:()->Unit,
    val buttonBackgroundColor: Color = BrandPrimary.Navy.C800.color,
    val buttonPressedBackgroundColor: Color = BrandPrimary.Navy.C700.color,
    val buttonContentColor: Color = Neutral.Grey.CWhite.color
)
