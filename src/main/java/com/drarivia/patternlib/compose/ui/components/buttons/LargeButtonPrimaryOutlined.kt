/*
 * Draws a large outlined button by passing LargeButtonOutlined a transparent background plus red
 * border, pressed and content shades. It tags the button for UI tests with the constant from the
 * object of the same name.
 */
package com.drarivia.patternlib.compose.ui.components.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import com.drarivia.patternlib.compose.config.BrandPrimary
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * The preview fills the available width to show the enabled outlined look.
 */
@Preview(showBackground = true)
@Composable
private fun Preview() = LargeButtonPrimaryOutlined(
    modifier = Modifier.fillMaxWidth(),
    text = "LargeButtonPrimaryOutlined",
    onClick = {},
    enabled = true
)

object LargeButtonPrimaryOutlined {
    const val TestTag = "LargeButtonPrimaryOutlinedTestTag"
}

/**
 * Unlike the filled variant, none of these colours reads MaterialTheme. The transparent background
 * lets whatever lies behind the button show inside its border.
 */
@Composable
internal fun LargeButtonPrimaryOutlined(
    modifier: Modifier = Modifier,
    text: String,
    buttonContent: @Composable RowScope.() -> Unit = {},
    enabled: Boolean = true,
    onClick: () -> Unit
) = LargeButtonOutlined(
    modifier = modifier.testTag(LargeButtonPrimaryOutlined.TestTag),
    text = text,
    buttonContent = buttonContent,
    enabled = enabled,
    buttonColors = ButtonColors(
        background = Color.Transparent,
        borderColor = BrandPrimary.Red.C500.color,
        pressed = BrandPrimary.Red.C200.color,
        contentColor = BrandPrimary.Red.C800.color
    ),
    onClick = onClick
)
