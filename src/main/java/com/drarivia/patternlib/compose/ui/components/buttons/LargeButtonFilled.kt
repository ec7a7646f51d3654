/*
 * Draws a pill-shaped filled button with fixed padding and the theme's button1 text style, and
 * swaps its fill while pressed. The remembered interaction source is passed to BaseButton and
 * collected here, so each press recomposes the button with buttonColors.pressed as the background.
 * The disabled background and content use fixed greys, and elevation is zero in every state.
 */
package com.drarivia.patternlib.compose.ui.components.buttons

import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.ui.CareTheme
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth

@Composable
fun LargeButtonFilled(
    modifier: Modifier = Modifier,
    text: String,
    buttonContent: @Composable RowScope.() -> Unit = {},
    enabled: Boolean = true,
    buttonColors: ButtonColors,
    onClick: () -> Unit
) {
    // remember keeps the same source between recompositions, so the pressed state is not lost
    // mid-gesture.
    val interactionSource = remember { MutableInteractionSource() }

    val pressed by interactionSource.collectIsPressedAsState()

    val backgroundColor = if (pressed) buttonColors.pressed else buttonColors.background

    // The tag is appended to the caller's chain using the shared constant, so tests can look up
    // the button by LargeButtonFilled.TestTag.
    val updatedModifier = modifier.testTag(LargeButtonFilled.TestTag)

    // Fixed at 16 dp horizontal and 14 dp vertical; callers cannot override it.
    val contentPadding = PaddingValues(
        horizontal = 16.dp,
        vertical = 14.dp
    )

    // Because backgroundColor already reflects the press, the enabled fill follows it; when
    // disabled, grey replaces both the background and the content colour.
    val buttonColorKeys = ButtonDefaults.buttonColors(backgroundColor,
    buttonColors.contentColor,
    disabledBackgroundColor = Neutral.Grey.C200.color,
    disabledContentColor = Neutral.Grey.C500.color)

    val elevationKey = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp, disabledElevation = 0.dp)

    val shape = RoundedCornerShape(100.dp)

    BaseButton(
        onClick = onClick,
        modifier = updatedModifier,
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevationKey,
        border = null,
        shape = shape,
        colors = buttonColorKeys,
        contentPadding = contentPadding,
        ) {
        // An empty string selects buttonContent; otherwise buttonContent is never composed.
        if (text.isNotEmpty()) {
            Text(text, overflow = TextOverflow.Ellipsis, maxLines = 1, style = CareTheme.typography.button1)
        } else {
            buttonContent()//Prioritize Text Param over buttonContent
        }
    }
}

/**
 * Shares its name with the composable and holds the tag constant that the modifier applies.
 */
object LargeButtonFilled {
    const val TestTag = "LargeButtonFilledTestTag"
}

@Composable
private fun Preview() {
    // The rest fill comes from the Material theme's primary colour, and no border colour is set.
    LargeButtonFilled(
        modifier = Modifier.fillMaxWidth(),
        text = "LargeButtonFilled",
        enabled = true,
        buttonColors = ButtonColors(
            background = MaterialTheme.colors.primary,
            pressed = BrandPrimary.Red.C800.color,
            contentColor = Neutral.Grey.CWhite.color
        ),
        onClick = {}
    )
}
