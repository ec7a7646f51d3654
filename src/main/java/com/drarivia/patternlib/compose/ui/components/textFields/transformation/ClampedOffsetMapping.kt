package com.drarivia.patternlib.compose.ui.components.textFields.transformation

import androidx.compose.ui.text.input.OffsetMapping

/**
 * A date field's offset mapping whose reverse offsets in the placeholder area are held to the end
 * of the typed digits, rawLength.
 */
internal class ClampedOffsetMapping(
    private val mapping: OffsetMapping,
    private val rawLength: Int
) : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int = mapping.originalToTransformed(offset)

    override fun transformedToOriginal(offset: Int): Int =
        mapping.transformedToOriginal(offset).coerceAtMost(rawLength)
}
