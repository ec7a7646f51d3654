/*
 * Shows the text unchanged through VisualTransformation.None and accepts every input, for fields
 * that need no formatting or input limits.
 */
package com.drarivia.patternlib.compose.ui.components.textFields.transformation

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.input.VisualTransformation

@Immutable
internal object EmptyTransformation : TextTransformation {
    override val transformation: VisualTransformation = VisualTransformation.None

    override fun validate(input: String): Boolean {
        return true
    }
}
