@file:JvmName("LargePillButtonKt")

package com.drarivia.patternlib.compose.ui.components.largepill

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview

/**
 * @param text The main text of the pill button
 * @param subText The optional sub text of the pill button
 * @param enabled whether this composable is clickable & enabled
 * @param onClick click callback
 */
@Composable
fun LargePillButton(
    modifier: Modifier = Modifier,
    text: String,
    subText: String? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The test tag is added to the caller's modifier last, so a caller's own testTag is replaced
    // rather than kept.
    BaseLargePill(
        modifier = modifier.testTag(LargePillButton.TestTag),
        type = LargePillType.BUTTON,
        onClick = onClick,
        enabled = enabled,
    ) {
        // Content slot of the pill; a null subText is passed through so BaseLargePillText decides
        // whether a second line shows.
        BaseLargePillText(
            text = text,
            subText = subText,
        )
    }
}

/**
 * Preview with no sub text, showing the single-line form stretched to full width.
 */
@Preview
@Composable
private fun Preview() {
    LargePillButton(
        modifier = Modifier.fillMaxWidth(),
        text = "Button",
        subText = null,
        onClick = {},
    )
}
