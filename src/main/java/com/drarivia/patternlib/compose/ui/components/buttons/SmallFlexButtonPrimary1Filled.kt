/*
 * Wraps FlexButtonFilled in two small presets that differ in background, content colour and test
 * tag: Red C800 with onPrimary content, and Navy C900 with onSecondary content. Both pass text,
 * content, enabled state and click handler through unchanged. Both also fix the button3 text
 * style, 16 dp horizontal and 4 dp vertical padding, and a white disabled content colour.
 */
package com.drarivia.patternlib.compose.ui.components.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.ui.CareTheme

/**
 * Exposes the tag that SmallFlexButtonPrimary1Filled attaches, so tests can find the node without
 * repeating the string. This constant and the literal passed to testTag must stay identical.
 */
object SmallFlexButtonPrimary1Filled {
    const val TestTag = "SmallFlexButtonPrimary1FilledTestTag"
}

/**
 * The default buttonContent is a plain text arrow. Callers can replace it with any row content.
 */
@Composable
fun SmallFlexButtonPrimary1Filled(
    modifier: Modifier = Modifier,
    text: String,
    buttonContent: @Composable RowScope.() -> Unit = {
        Text(text = "-->")
    },
    enabled: Boolean = true,
    onClick: () -> Unit,
) {

    // The tag is appended to the caller's modifier, so the caller's own modifiers are kept.
    // onPrimary is read from whichever MaterialTheme encloses the call.
    FlexButtonFilled(
        modifier = modifier.testTag("SmallFlexButtonPrimary1FilledTestTag"),
        text = text,
        buttonContent = buttonContent,
        enabled = enabled,
        buttonColors = ButtonColors(
            contentColor = MaterialTheme.colors.onPrimary,
            background = BrandPrimary.Red.C800.color,
            disabledContentColor = Neutral.Grey.CWhite.color
        ),
        textStyle = CareTheme.typography.button3,
        onClick = onClick,
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 4.dp,
            end = 16.dp,
            bottom = 4.dp
        )
    )
}

@Composable
fun SmallFlexButtonSecondaryFilled(
    modifier: Modifier = Modifier,
    text: String,
    buttonContent: @Composable RowScope.() -> Unit = {
        Text(text = "-->")
    },
    enabled: Boolean = true,
    onClick: () -> Unit,
) {

    // This uses its own tag string, distinct from SmallFlexButtonPrimary1Filled, so a test can
    // tell the two variants apart.
    FlexButtonFilled(
        modifier = modifier.testTag("SmallFlexButtonSecondaryFilledTestTag"),
        text = text,
        buttonContent = buttonContent,
        enabled = enabled,
        buttonColors = ButtonColors(
            contentColor = MaterialTheme.colors.onSecondary,
            background = BrandPrimary.Navy.C900.color,
            disabledContentColor = Neutral.Grey.CWhite.color
        ),
        textStyle = CareTheme.typography.button3,
        onClick = onClick,
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 4.dp,
            end = 16.dp,
            bottom = 4.dp
        )
    )
}

@Preview
@Composable
private fun Preview() {
    // The trailing empty lambda is onClick, so the preview shows the default arrow content and
    // clicks do nothing.
    SmallFlexButtonPrimary1Filled(
        modifier = Modifier.fillMaxWidth(),
        text = "SmallFlexButtonPrimary1Filled",
        enabled = true
    ) {

    }
}
