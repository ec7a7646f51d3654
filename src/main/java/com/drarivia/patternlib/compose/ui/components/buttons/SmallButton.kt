/*
 * Provides two small pill-shaped buttons: a filled primary and an outlined secondary. Both are 32
 * dp tall, with 16 dp side padding and the theme's body2 label. Each public button remembers its
 * own MutableInteractionSource, passes it to the Material button it draws, and reads a pressed
 * flag back from it. When that flag flips, the composable recomposes and swaps the background to
 * the pressed colour. The primary variant goes through a private helper that fixes shape, padding
 * and flat elevation, while the secondary builds its OutlinedButton directly with a 1 dp border.
 * Disabled colours are fixed greys, whatever ButtonColors is passed in.
 */
package com.drarivia.patternlib.compose.ui.components.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.ui.CareTheme
import androidx.compose.material.ButtonColors as MaterialButtonColors

/**
 * Shared body for the filled variant. Callers must pass the same interactionSource they observe,
 * or the pressed background baked into colors would never change.
 */
@Composable
private fun SmallButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource,
    colors: MaterialButtonColors,
) {
    val constraintModifier = modifier.height(32.dp)
    //region Styling
    val shape = RoundedCornerShape(100)
    // The 2 dp vertical padding leaves 28 dp of the fixed 32 dp height for the label.
    val paddingValues = PaddingValues(vertical = 2.dp, horizontal = 16.dp)
    // All five elevation levels (default, pressed, disabled, hovered, focused) are zero, so the
    // button stays flat and a press shows only through colour.
    val elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp)
    //endregion
    Button(
        onClick = onClick,
        modifier = constraintModifier,
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        shape = shape,
        colors = colors,
        contentPadding = paddingValues
    ) {
        Text(
            text = text,
            style = CareTheme.typography.body2
        )
    }
}

@Composable
fun SmallPrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    buttonColor: ButtonColors =
        ButtonColors(
            background = BrandPrimary.Red.C500.color,
            pressed = BrandPrimary.Red.C800.color,
            contentColor = Neutral.Grey.CWhite.color
        ),
    onClick: () -> Unit
) {
    //region States
    val interactionSource = remember { MutableInteractionSource() }
    // True while a press is held on the button sharing this source. With the default colours,
    // holding the button turns its background from Red C500 to Red C800.
    val isPressed: Boolean by interactionSource.collectIsPressedAsState()
    //endregion

    //region Styling
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = if (isPressed) buttonColor.pressed else buttonColor.background,
        contentColor = buttonColor.contentColor,
        disabledBackgroundColor = Neutral.Grey.C200.color,
        disabledContentColor = Neutral.Grey.C500.color,
    )
    //endregion

    SmallButton(
        modifier = modifier,
        text = text,
        onClick = onClick,
        enabled = enabled,
        interactionSource = interactionSource,
        colors = colors
    )
}

/**
 * Renders the primary button inside CareTheme on a white 200 by 80 dp canvas.
 */
@Preview(
    showBackground = true,
    showSystemUi = true,
    backgroundColor = 0xFFFFFF,
    widthDp = 200,
    heightDp = 80
)
@Composable
fun SmallPrimaryButtonPreview() {
    CareTheme {
        SmallPrimaryButton(text = "Small Primary Button", onClick = {})
    }
}

@Composable
fun SmallSecondaryButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    buttonColor: ButtonColors =
        ButtonColors(
            background = Color.Transparent,
            pressed = BrandPrimary.Red.C500.color,
            borderColor = BrandPrimary.Red.C500.color,
            contentColor = BrandPrimary.Navy.C900.color
        ),
    onClick: () -> Unit
) {
    //region States
    val interactionSource = remember { MutableInteractionSource() }
    // Same pressed tracking as the primary variant. With the defaults, the transparent fill turns
    // Red C500 while held.
    val isPressed: Boolean by interactionSource.collectIsPressedAsState()
    //endregion

    //region Styling
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = if (isPressed) buttonColor.pressed else buttonColor.background,
        contentColor = buttonColor.contentColor,
        disabledBackgroundColor = Neutral.Grey.C200.color,
        disabledContentColor = Neutral.Grey.C500.color,
    )
    // The 1 dp outline uses borderColor in every state, including disabled.
    val border = BorderStroke(1.dp, buttonColor.borderColor)
    val shape = RoundedCornerShape(100)
    val paddingValues = PaddingValues(vertical = 2.dp, horizontal = 16.dp)
    //endregion

    OutlinedButton(
        onClick = onClick,
        modifier = modifier.height(32.dp),
        enabled = enabled,
        interactionSource = interactionSource,
        shape = shape,
        border = border,
        colors = colors,
        contentPadding = paddingValues
    ) {
        Text(
            text = text,
            color = buttonColor.borderColor,
            style = CareTheme.typography.body2
        )
    }
}

/**
 * Renders the secondary button inside CareTheme on a white 200 by 80 dp canvas.
 */
@Preview(
    showBackground = true,
    showSystemUi = true,
    backgroundColor = 0xFFFFFF,
    widthDp = 200,
    heightDp = 80
)
@Composable
fun SmallSecondaryButtonPreview() {
    CareTheme {
        SmallSecondaryButton(text = "Small Secondary Button", onClick = {})
    }
}
