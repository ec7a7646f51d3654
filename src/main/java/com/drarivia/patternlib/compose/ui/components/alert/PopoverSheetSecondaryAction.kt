package com.drarivia.patternlib.compose.ui.components.alert

/**
 * Represents a secondary action button in a pop-over sheet.
 *
 * This class encapsulates the properties required to display a secondary action button, which is
 * typically less prominent than the primary action. It includes the button text and a click
 * handler.
 *
 * @param text The text to be displayed on the button.
 * @param onClick A lambda function to be invoked when the button is clicked.
 *
 */
class PopoverSheetSecondaryAction(
    val text:String,
    val onClick:()->Unit
)
