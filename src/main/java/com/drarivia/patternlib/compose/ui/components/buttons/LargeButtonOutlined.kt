/*
 * Draws a module-internal, pill-shaped outlined button with fixed 20 by 12 dp padding and the
 * button1 text style. The pressed state, collected from a remembered interaction source that is
 * shared with BaseButton, switches the background between buttonColors.background and
 * buttonColors.pressed. A border modifier draws the 1 dp outline, and its colour turns grey when
 * the button is disabled.
 */
package com.drarivia.patternlib.compose.ui.components.buttons

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.ui.CareTheme
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * Tests locate the button by this constant, which the composable adds to its modifier.
 */
object LargeButtonOutlined {
    const val TestTag = "LargeButtonOutlinedTestTag"
}

/**
 * showBackground puts the transparent rest fill over a plain backdrop, so the outline and label
 * stay visible.
 */
@Preview(showBackground = true)
@Composable
private fun Preview() = LargeButtonOutlined(
    modifier = Modifier.fillMaxWidth(),
    text = "LargeButtonOutlined",
    onClick = {},
    buttonColors = ButtonColors(
        background = Color.Transparent,
        borderColor = BrandPrimary.Red.C500.color,
        pressed = BrandPrimary.Red.C200.color,
        contentColor = BrandPrimary.Red.C800.color
    ),
    enabled = true
)

/**
 * Because it is internal, only code in the same module can call this button.
 */
@Composable
internal fun LargeButtonOutlined(
    modifier: Modifier = Modifier,
    text: String,
    buttonContent: @Composable RowScope.() -> Unit = {},
    enabled: Boolean = true,
    buttonColors: ButtonColors,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // When the press state changes, this composable recomposes and backgroundColor is chosen
    // again.
    val isPressed by interactionSource.collectIsPressedAsState()
    val backgroundColor =
        if (isPressed) buttonColors.pressed
        else buttonColors.background
    // The border uses the same 100 dp corner radius as the shape passed below, so the outline
    // follows the button's shape.
    BaseButton(
        onClick = onClick,
        modifier = modifier.testTag(LargeButtonOutlined.TestTag)
            .border(
                width = 1.dp,
                color = if (enabled) buttonColors.borderColor else Neutral.Grey.C400.color,
                shape = RoundedCornerShape(100.dp)
            ),
        interactionSource = interactionSource,
        enabled = enabled,
        shape = RoundedCornerShape(100.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = buttonColors.contentColor,
            disabledBackgroundColor = Color.Transparent,
            disabledContentColor = Neutral.Grey.C500.color
        ),
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 12.dp),
        elevation = null
    ) {
        // A non-empty text takes precedence over the custom content
        if (text.isNotEmpty()) {
            // The label is limited to one line and ends in an ellipsis when it overflows.
            Text(
                text = text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CareTheme.typography.button1
            )
        } else {
            // Used only when text is empty, so callers who want custom content must pass an empty
            // string.
            buttonContent()
        }
    }
}
