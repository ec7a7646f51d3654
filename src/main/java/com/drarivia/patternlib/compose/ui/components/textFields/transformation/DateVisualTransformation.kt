/*
 * Shows up to eight raw digits as an mm/dd/yyyy mask. filter splits the text into two-digit
 * chunks, using the first for the month, the second for the day and the rest for the year.
 * transform then builds a styled string in which typed digits use textColor and the unfilled parts
 * of the mask use placeholderColor. Both slashes are always shown, so the offset translator shifts
 * cursor positions by one after the month and by two after the day.
 */
package com.drarivia.patternlib.compose.ui.components.textFields.transformation

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle

internal class DateVisualTransformation(
    private val textColor: Color,
    private val placeholderColor: Color
) : VisualTransformation {

    /**
     * Raw offsets 0–1 lie in the month, 2–3 in the day after one slash, and 4 and up in the year
     * after two slashes. For example, raw 4 maps to 6, just past "01/15/", and displayed 6 maps
     * back to 4.
     */
    private val dateOffsetTranslator = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            if (offset <= 1) return offset
            if (offset <= 3) return offset + 1
            return offset + 2
        }

        override fun transformedToOriginal(offset: Int): Int {
            if (offset <= 2) return offset
            if (offset <= 4) return offset - 1
            return offset - 2
        }
    }

    override fun filter(text: AnnotatedString): TransformedText {
        val chunks = text.text.chunked(2)

        val month = chunks.firstOrNull().orEmpty()
        val day = chunks.getOrNull(1).orEmpty()
        // Every chunk after month and day belongs to the year
        val year = if (chunks.size >= 3) {
            // For "01152024" the chunks are ["01","15","20","24"]. At index 1 the accumulator
            // resets to "", and later chunks are appended, which gives the year "2024".
            chunks.reduceIndexedOrNull { index, acc, chunk -> if (index < 2) "" else acc + chunk }.orEmpty()
        } else {
            ""
        }

        val transformedText = transform(month, day, year)

        return TransformedText(transformedText, ClampedOffsetMapping(dateOffsetTranslator, text.text.length))
    }

    private fun transform(
        month: String,
        day: String,
        year: String
    ): AnnotatedString {
        val builder = AnnotatedString.Builder()

        if (month.isEmpty()) {
            builder.withStyle(SpanStyle(color = placeholderColor)) {
                append("mm/")
            }
        } else {
            builder.withStyle(SpanStyle(color = textColor)) {
                append(month)
            }
            // A single month digit is followed by a placeholder m and the slash, which keeps the
            // month part three characters wide like a full month.
            if (month.length == 1) {
                builder.withStyle(SpanStyle(color = placeholderColor)) {
                    append("m/")
                }
            } else {
                builder.withStyle(SpanStyle(color = textColor)) {
                    append("/")
                }
            }
        }

        if (day.isEmpty()) {
            builder.withStyle(SpanStyle(color = placeholderColor)) {
                append("dd/")
            }
        } else {
            builder.withStyle(SpanStyle(color = textColor)) {
                append(day)
            }
            if (day.length == 1) {
                builder.withStyle(SpanStyle(color = placeholderColor)) {
                    append("d/")
                }

            } else {
                builder.withStyle(SpanStyle(color = textColor)) {
                    append("/")
                }

            }
        }


        if (year.isEmpty()) {
            builder.withStyle(SpanStyle(color = placeholderColor)) {
                append("yyyy")
            }
        } else {
            builder.withStyle(SpanStyle(color = textColor)) {
                append(year)
            }
            // Pads the year to four characters with placeholder y. A year of four or more digits
            // gets no padding.
            builder.withStyle(SpanStyle(color = placeholderColor)) {
                append(
                    when (year.length) {
                        1 -> "yyy"
                        2 -> "yy"
                        3 -> "y"
                        else -> ""
                    },
                )
            }
        }

        return builder.toAnnotatedString()
    }
}
