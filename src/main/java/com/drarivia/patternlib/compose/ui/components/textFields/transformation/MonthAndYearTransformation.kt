/*
 * Pairs the month-and-year display with its input rule: an empty string or up to six digits, two
 * for the month and four for the year. MonthAndYearVisualTransformation renders them.
 */
package com.drarivia.patternlib.compose.ui.components.textFields.transformation

import android.text.TextUtils

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.VisualTransformation

@Immutable
internal class MonthAndYearTransformation(textColor: Color, placeholderColor :Color
) : TextTransformation {
    override val transformation: VisualTransformation = MonthAndYearVisualTransformation(textColor,placeholderColor)

    override fun validate(input: String): Boolean {
        return input.isEmpty() || (TextUtils.isDigitsOnly(input) && input.length <= 6)
    }
}
