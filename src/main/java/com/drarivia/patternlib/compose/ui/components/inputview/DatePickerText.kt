/*
 * A closed set of two variants: Date holds a title and text, Placeholder holds only text.
 */
package com.drarivia.patternlib.compose.ui.components.inputview

sealed class DatePickerText {
    class Date(val title : String, val text : String) : DatePickerText()
    class Placeholder(val text : String) : DatePickerText()
}
