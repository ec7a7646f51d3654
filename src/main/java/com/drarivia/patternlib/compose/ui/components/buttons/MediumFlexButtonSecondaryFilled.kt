/*
 * Defines a public test tag and a module-internal composable for a medium filled secondary button.
 * The composable builds a fixed Navy and white colour set and passes it, the button2 style and 24
 * dp by 8 dp padding to FlexButtonFilled. Callers outside this module can reach the tag but not
 * the button itself.
 */
package com.drarivia.patternlib.compose.ui.components.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.RowScope
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.ui.CareTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize

object MediumFlexButtonSecondaryFilled {
  const val TestTag = "MediumFlexButtonSecondaryFilledTestTag"
}

/**
 * Unlike the primary filled button, this one passes no disabledBackground, so the disabled
 * container colour is the ButtonColors default. Text stays white whether the button is enabled or
 * disabled.
 */
@Composable
internal fun MediumFlexButtonSecondaryFilled(
    modifier: Modifier = Modifier,
    text: String,
    buttonContent: @Composable RowScope.() -> Unit = {},
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Content colour is fixed to white so the label stays readable on the container, which is
    // fixed to Navy C900.
    val colors =
        ButtonColors(
            contentColor = Neutral.Grey.CWhite.color,
            background = BrandPrimary.Navy.C900.color,
            disabledContentColor = Neutral.Grey.CWhite.color
        )

    val fontStyle = CareTheme.typography.button2

    // The test tag is appended after the caller's modifier chain, so that chain is kept.
    FlexButtonFilled(
        modifier = modifier.testTag(MediumFlexButtonSecondaryFilled.TestTag),
        text = text,
        buttonContent = buttonContent,
        enabled = enabled,
        buttonColors = colors,
        textStyle = fontStyle,
        onClick = onClick,
        contentPadding = PaddingValues(
            horizontal = 24.dp,
            vertical = 8.dp
        )
    )
}

@Composable
private fun Preview() {
    // The trailing {} binds to onClick, the last parameter, not to buttonContent. The preview
    // therefore has a do-nothing click handler and the default empty content, and it fills the
    // whole available size rather than only the width.
    MediumFlexButtonSecondaryFilled(
        modifier = Modifier.fillMaxSize(),
        text = "MediumFlexButtonSecondaryFilled",
        enabled = true,
    ) {}
}
