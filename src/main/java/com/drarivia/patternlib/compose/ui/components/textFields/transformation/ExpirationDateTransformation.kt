/*
 * Formats a card expiry such as "12/25". validate allows only digits, at most four of them. The
 * nested visual transformation inserts a slash after the second digit and maps cursor positions
 * across it.
 */
package com.drarivia.patternlib.compose.ui.components.textFields.transformation

import android.text.TextUtils

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

@Immutable
internal class ExpirationDateTransformation() : TextTransformation {

    override val transformation: VisualTransformation = ExpirationDateVisualTransformation()

    class ExpirationDateVisualTransformation : VisualTransformation {
        private fun makeExpirationFilter(text: AnnotatedString): TransformedText {
            val length = text.text.length
            // Only the first four characters are shown, and any longer text is cut off before the
            // slash is inserted.
            val ccExp = if (length >= 4) text.text.substring(0..3) else text.text
            var out = ""
            for (i in ccExp.indices) {
                out += ccExp[i]
                if (i == 1) out += "/"
            }
            // Raw offsets 0–1 stay as they are, 2–4 shift by one for the slash, and anything
            // beyond is pinned to 5, the length of a full "12/25". For example, raw 2 in "1225"
            // maps to 3, just after "12/".
            val offsetMapping = object : OffsetMapping {
                override fun originalToTransformed(offset: Int): Int {

                    if (offset <= 1) return offset
                    if (offset <= 4) return offset + 1
                    return 5
                }

                override fun transformedToOriginal(offset: Int): Int {
                    if (offset <= 2) return offset
                    if (offset <= 5) return offset - 1
                    return 4
                }
            }

            return TransformedText(AnnotatedString(out), offsetMapping)
        }

        override fun filter(text: AnnotatedString): TransformedText {
            return makeExpirationFilter(text)
        }
    }

    override fun validate(input: String): Boolean {
        return TextUtils.isDigitsOnly(input) && input.length <= 4
    }
}
