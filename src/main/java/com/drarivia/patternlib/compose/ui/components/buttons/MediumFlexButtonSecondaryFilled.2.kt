package com.drarivia.patternlib.compose.ui.components.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import ak.ComposableContent
import ak.NoArgAction
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.ui.CareTheme
import h0.ContentColorKey
import layout.PaddingValues
import layout.fillSize

@Composable
internal fun MediumFlexButtonSecondaryFilled(
    modifier: Modifier = Modifier,
    text: String,
    buttonContent: ComposableContent = {},
    enabled: Boolean = true,
    onClick: NoArgAction
) {
    // Content colour follows the ambient ContentColorKey at the call site, so text tint depends on
    // the surrounding theme; only the container is fixed to Navy C900.
    val colors =
        ButtonColors(
            contentColor = ContentColorKey.current.contentColor,
            containerColor = BrandPrimary.Navy.C900.color,
            disabledContentColor = Neutral.Grey.CWhite.color
        )

    val fontStyle = CareTheme.typography.button2

    // Horizontal 24dp and vertical 8dp padding set the medium size; the outlined variant uses the
    // same values.
    FlexButtonFilled(
        modifier = modifier.testTag(MediumFlexButtonSecondaryFilled.TestTag),
        text = text,
        buttonContent = buttonContent,
        enabled = enabled,
        colors = colors,
        fontStyle = fontStyle,
        onClick = onClick,
        paddingValues = PaddingValues(
            horizontal = 24.dp,
            vertical = 8.dp
        )
    )
}

/**
 * The object shares the composable's name so tests can find this button by TestTag.
 */
object MediumFlexButtonSecondaryFilled {
    const val TestTag = "MediumFlexButtonSecondaryFilledTestTag"
}

@Composable
private fun Preview() {
    // The trailing empty lambda is bound to onClick, not buttonContent.
    MediumFlexButtonSecondaryFilled(
        modifier = Modifier.fillSize(),
        text = "MediumFlexButtonSecondaryFilled",
        enabled = true,
    ) {}
}
