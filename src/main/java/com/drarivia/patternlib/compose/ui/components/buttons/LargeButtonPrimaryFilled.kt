/*
 * Draws a large filled button by passing a fixed primary colour set to LargeButtonFilled. It tags
 * the button for UI tests with the constant held in the object of the same name.
 */
package com.drarivia.patternlib.compose.ui.components.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.Neutral
import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.layout.fillMaxWidth

@Preview(showBackground = true)
@Composable
private fun Preview() = LargeButtonPrimaryFilled(
    modifier = Modifier.fillMaxWidth(),
    text = "LargeButtonPrimaryFilled",
    onClick = {},
    enabled = true
)

/**
 * Kotlin tells this holder apart from the composable of the same name by how it is used:
 * LargeButtonPrimaryFilled.TestTag reads the constant, while LargeButtonPrimaryFilled(...) calls
 * the function.
 */
object LargeButtonPrimaryFilled {
    const val TestTag = "LargeButtonPrimaryFilledTestTag"
}

/**
 * The background follows the theme's primary colour, but the pressed and content colours are fixed
 * palette shades. The tag is chained after the caller's modifier, so the caller's sizing and
 * padding are kept.
 */
@Composable
internal fun LargeButtonPrimaryFilled(
    modifier: Modifier = Modifier,
    text: String,
    buttonContent: @Composable RowScope.() -> Unit = {},
    enabled: Boolean = true,
    onClick: () -> Unit
) = LargeButtonFilled(
    modifier = modifier.testTag(LargeButtonPrimaryFilled.TestTag),
    text = text,
    buttonContent = buttonContent,
    enabled = enabled,
    buttonColors = ButtonColors(
        background = MaterialTheme.colors.primary,
        pressed = BrandPrimary.Red.C800.color,
        contentColor = Neutral.Grey.CWhite.color
    ),
    onClick = onClick
)
