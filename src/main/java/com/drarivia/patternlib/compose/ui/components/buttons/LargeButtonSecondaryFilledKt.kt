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

/**
 * Large filled Button, colored with Navy 900 and Grey White.
 *
 * @param text text to display to user.
 * @param buttonContent optional icon to add to end of Button.
 * @param enabled whether Button is enabled.
 * @param onClick called after Button is clicked.
 */
@Composable
public fun LargeButtonSecondaryFilled(
    modifier: Modifier = Modifier,
    text: String,
    buttonContent: @Composable RowScope.() -> Unit = {},
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The test tag is appended after the caller's modifier, so tests can find this button by
    // LargeButtonSecondaryFilled.TestTag even when the caller adds its own modifiers. Only the
    // text color comes from n0_2.a.current, so it follows the current composition, while the
    // background stays fixed to Navy 900.
    LargeButtonFilled(
        modifier = modifier
            .testTag(LargeButtonSecondaryFilled.TestTag),
        text = text,
        buttonContent = buttonContent,
        enabled = enabled,
        buttonColors = ButtonColors(
            contentColor = MaterialTheme.colors.onPrimary,
            background = BrandPrimary.Navy.C900.color,
            disabledContentColor = Neutral.Grey.CWhite.color,
        ),
        onClick = onClick,
    )
}

/**
 * Preview shows the enabled state only; disabled colors are not rendered here.
 */
@Preview(showBackground = true)
@Composable
private fun Preview() {
    LargeButtonSecondaryFilled(
        modifier = Modifier.fillMaxWidth(),
        text = "LargeButtonSecondaryFilled",
        enabled = true,
        onClick = { },
    )
}
