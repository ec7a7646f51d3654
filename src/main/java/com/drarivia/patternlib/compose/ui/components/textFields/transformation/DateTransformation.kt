/*
 * Pairs the month/day/year date display with its input rule. The field accepts only an empty
 * string or up to eight digits, which DateVisualTransformation shows with slashes and placeholder
 * letters.
 */
package com.drarivia.patternlib.compose.ui.components.textFields.transformation

import android.text.TextUtils

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.VisualTransformation

@Immutable
internal class DateTransformation(textColor: Color, placeholderColor: Color) : TextTransformation {
    override val transformation: VisualTransformation =
        DateVisualTransformation(textColor, placeholderColor)

    override fun validate(input: String): Boolean {
        return input.isEmpty() || (TextUtils.isDigitsOnly(input) && input.length <= 8)
    }
}
