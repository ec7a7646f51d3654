/*
 * Pairs a VisualTransformation for display with a validate check on the raw input.
 */
package com.drarivia.patternlib.compose.ui.components.textFields.transformation

import androidx.compose.ui.text.input.VisualTransformation

interface TextTransformation {
    val transformation: VisualTransformation

    fun validate(input: String): Boolean
}
