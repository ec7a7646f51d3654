/*
 * Draws a large outlined secondary button by passing the caller's arguments unchanged to
 * LargeButtonOutlined and adding a navy palette and a test tag; the preview below shows it at full
 * width.
 */
package com.drarivia.patternlib.compose.ui.components.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.graphics.Color
import com.drarivia.patternlib.compose.config.BrandPrimary
import androidx.compose.foundation.layout.fillMaxWidth

@Composable
public fun LargeButtonSecondaryOutlined(
    modifier: Modifier = Modifier,
    text: String,
    buttonContent: @Composable RowScope.() -> Unit = {},
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The test tag is chained after the caller's modifier, so the caller's modifiers come first
    // and the tag LargeButtonSecondaryOutlined.TestTag is added on every call for UI tests to
    // find.
    LargeButtonOutlined(
        modifier = modifier
            .testTag(LargeButtonSecondaryOutlined.TestTag),
        text = text,
        buttonContent = buttonContent,
        enabled = enabled,
        buttonColors = ButtonColors(
            contentColor = Color.Black,
            background = BrandPrimary.Navy.C200.color,
            borderColor = BrandPrimary.Navy.C800.color,
            disabledContentColor = BrandPrimary.Navy.C900.color,
        ),
        onClick = onClick,
    )
}

@Preview(showBackground = true)
@Composable
private fun Preview() {
    // Enabled with a no-op click, so the preview shows the enabled colors.
    LargeButtonSecondaryOutlined(
        modifier = Modifier.fillMaxWidth(),
        text = "LargeButtonSecondaryOutlined",
        enabled = true,
        onClick = { },
    )
}
