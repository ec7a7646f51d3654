/*
 * Masks the field with Compose's PasswordVisualTransformation, which shows each character as a
 * bullet, and accepts any input without length or character checks.
 */
package com.drarivia.patternlib.compose.ui.components.textFields.transformation

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.input.VisualTransformation

import androidx.compose.ui.text.input.PasswordVisualTransformation

@Immutable
internal object PasswordTransformation : TextTransformation {
    private const val mask = '\u2022'

    override val transformation: VisualTransformation = PasswordVisualTransformation()

    override fun validate(input: String): Boolean {
        return true
    }
}
