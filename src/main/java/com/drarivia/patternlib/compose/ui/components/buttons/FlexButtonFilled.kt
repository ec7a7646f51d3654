/*
 * Maps the caller's ButtonColors onto Material button colours, reads the press state from its own
 * interaction source, and hands the result to BaseButton with no elevation and a pill shape.
 */
package com.drarivia.patternlib.compose.ui.components.buttons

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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Filled pill button of the flex sizes: the caller gives its colours, text style and padding; the
 * background follows the pressed state, and a non-empty text wins over buttonContent.
 */
@Composable
fun FlexButtonFilled(
    modifier: Modifier = Modifier,
    text: String,
    buttonContent: @Composable RowScope.() -> Unit = {},
    enabled: Boolean = true,
    buttonColors: ButtonColors,
    textStyle: TextStyle,
    onClick: () -> Unit,
    contentPadding: PaddingValues,
) {
    // Remembered so the press state survives recomposition; the same source goes to BaseButton.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // With pressed left at its default it equals background, so ButtonColors(background = Navy600,
    // contentColor = White) shows no change on press.
    val backgroundColor = if (pressed) buttonColors.pressed else buttonColors.background
    // While the button is disabled, Material uses disabledBackground and disabledContentColor
    // instead of these colours, so the pressed switch then has no effect.
    BaseButton(
        onClick = onClick,
        modifier = modifier.testTag("FlexButtonFilledTestTag"),
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp, disabledElevation = 0.dp),
        shape = RoundedCornerShape(100.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor,
            buttonColors.contentColor,
            disabledBackgroundColor = buttonColors.disabledBackground,
            disabledContentColor = buttonColors.disabledContentColor
        ),
        contentPadding = contentPadding,
    ) {
        // Text stays on one line with an ellipsis; with empty text and the default buttonContent
        // the button has no content.
        if (text.isNotEmpty()) Text(text, overflow = TextOverflow.Ellipsis, maxLines = 1, style = textStyle) else buttonContent()
    }
}
