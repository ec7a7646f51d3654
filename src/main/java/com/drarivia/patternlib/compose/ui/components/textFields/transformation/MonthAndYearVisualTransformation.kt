/*
 * Shows up to six raw digits as an MM/YYYY mask. filter takes the first two digits as the month
 * and the rest as the year. transform styles typed digits with textColor and the unfilled mask
 * with placeholderColor. The slash is always shown, so cursor offsets shift by one once they pass
 * the month.
 */
package com.drarivia.patternlib.compose.ui.components.textFields.transformation

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle

internal class MonthAndYearVisualTransformation(
    private val textColor: Color,
    private val placeholderColor: Color
) : VisualTransformation {

    /**
     * Raw 0–1 lie in the month, and raw 2 and beyond move one place right past the slash. For
     * example, raw 2 maps to 3 just after "01/", and displayed 3 maps back to 2.
     */
    private val dateOffsetTranslator = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            if (offset <= 1) return offset
            return offset + 1
        }

        override fun transformedToOriginal(offset: Int): Int {
            if (offset <= 2) return offset
            return offset - 1
        }
    }

    override fun filter(text: AnnotatedString): TransformedText {
        val chunks = text.text.chunked(2)
        val month = chunks.firstOrNull().orEmpty()
        // Every chunk after the month belongs to the year
        val year = if (chunks.size >= 2) {
            // The first step replaces the month chunk with the second chunk, and later steps
            // append. "012024" gives ["01","20","24"] and the year "2024".
            chunks.reduceIndexedOrNull { index, acc, chunk -> if (index < 2) chunk else acc + chunk }.orEmpty()
        } else {
            ""
        }

        val transformedText = transform(month, year)

        return TransformedText(transformedText, ClampedOffsetMapping(dateOffsetTranslator, text.text.length))
    }

    private fun transform(
        month: String,
        year: String
    ): AnnotatedString {
        val builder = AnnotatedString.Builder()

        if (month.isEmpty()) {
            builder.withStyle(SpanStyle(color = placeholderColor)) {
                append("MM/")
            }
        } else {
            builder.withStyle(SpanStyle(color = textColor)) {
                append(month)
            }
            // A lone month digit is followed by a placeholder M and the slash, which keeps the
            // month part three characters wide.
            if (month.length == 1) {
                builder.withStyle(SpanStyle(color = placeholderColor)) {
                    append("M/")
                }

            } else {
                builder.withStyle(SpanStyle(color = textColor)) {
                    append("/")
                }

            }
        }

        if (year.isEmpty()) {
            builder.withStyle(SpanStyle(color = placeholderColor)) {
                append("YYYY")
            }
        } else {
            builder.withStyle(SpanStyle(color = textColor)) {
                append(year)
            }
            // Pads the year to four characters with placeholder Y. There is no padding once four
            // digits are typed.
            builder.withStyle(SpanStyle(color = placeholderColor)) {
                append(
                    when (year.length) {
                        1 -> "YYY"
                        2 -> "YY"
                        3 -> "Y"
                        else -> ""
                    }
                )
            }
        }

        return builder.toAnnotatedString()
    }
}
