/*
 * Draws a pill-shaped outlined button whose fill and 1 dp outline come from modifiers on the
 * caller's modifier, with colours, text style and padding supplied by the caller. One remembered
 * interaction source is handed to BaseButton and also collected here, so a press recomposes the
 * button with the pressed fill. The outline turns grey when the button is disabled.
 */
package com.drarivia.patternlib.compose.ui.components.buttons

import androidx.compose.ui.graphics.Color

import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.ui.CareTheme
import androidx.compose.foundation.background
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth

@Composable
fun FlexButtonOutlined(
    modifier: Modifier = Modifier,
    text: String,
    buttonContent: @Composable RowScope.() -> Unit = {},
    enabled: Boolean = true,
    buttonColors: ButtonColors,
    textStyle: TextStyle,
    onClick: () -> Unit,
    contentPadding: PaddingValues,
) {
    // remember keeps one source across recompositions, so the pressed state collected below
    // survives each redraw.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()

    // This one value feeds both the modifier fill and the enabled background in the button
    // colours, so the two always agree.
    val backgroundColor = if (pressed) buttonColors.pressed else buttonColors.background

    val shape = RoundedCornerShape(100.dp)
    // The tag, then the fill, then the outline are added to the caller's modifier; BaseButton gets
    // border = null because the outline is drawn here.
    val updatedModifier = modifier
        .testTag("FlexButtonOutlinedTestTag")
        .background(color = backgroundColor, shape = shape)
        .border(width = 1.dp, color = if (enabled) buttonColors.borderColor else Neutral.Grey.C400.color, shape = shape)

    // Disabled state maps to a transparent background and grey content.
    val buttonColorKey = ButtonDefaults.buttonColors(backgroundColor, buttonColors.contentColor, disabledBackgroundColor = Color.Transparent, disabledContentColor = Neutral.Grey.C500.color)

    // All three elevations are zero, so the button stays flat at rest, when pressed and when
    // disabled.
    val elevationKey = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp, disabledElevation = 0.dp)

    BaseButton(
        onClick = onClick,
        modifier = updatedModifier,
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevationKey,
        shape = shape,
        border = null,
        colors = buttonColorKey,
        contentPadding = contentPadding,
    ) {
        // Any non-empty text, even a single space, is shown as one line with an ellipsis.
        if (text.isNotEmpty()) Text(text, overflow = TextOverflow.Ellipsis, maxLines = 1, style = textStyle) else buttonContent()//Prioritize Text Param over buttonContent
    }
}

/**
 * Sample with a transparent fill, a light pressed fill and a red outline, stretched to full width.
 */
@Composable
private fun Preview() {
    FlexButtonOutlined(
        modifier = Modifier.fillMaxWidth(),
        text = "FlexButtonOutlined",
        buttonColors = ButtonColors(
            background = Color.Transparent,
            pressed = BrandPrimary.Red.C200.color,
            borderColor = BrandPrimary.Red.C500.color,
            contentColor = BrandPrimary.Red.C800.color
        ),
        textStyle = CareTheme.typography.button2,
        onClick = {},
        contentPadding = PaddingValues(24.dp, 8.dp, 24.dp, 8.dp)
    )
}
