/*
 * Draws a clickable, selectable text pill whose background, text and border colours follow the
 * checked flag. Shape and size options are mapped to Compose modifiers and shapes, then chained in
 * a fixed order: size, test tag, background, border, click handling. Colour schemas only pick
 * colours, and the composable animates between them whenever checked changes. The pill does not
 * hold checked itself; the caller flips it in onClick and passes it back.
 */
package com.drarivia.patternlib.compose.ui.components.smallpill

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.ui.CareTheme

public object SmallPill {
  /**
   * Tests find the pill by this tag; the composable writes the same string as a literal in its
   * modifier chain, so the two must change together.
   */
  public const val TestTag: String = "SmallPillTestTag"
}

@Composable
fun SmallPill(
    modifier: Modifier = Modifier,
    size: SmallPillSize = SmallPillSize.Default,
    pillShape: PillShape = PillShape.CornerSemiRounded,
    text: String,
    enabled: Boolean = true,
    checked: Boolean = false,
    colorSchema: SmallPillColorSchema = SmallPillColorSchema(),
    borderSchema: BorderSchema? = null,
    textSchema: TextSchema = TextSchema(),
    onClick: () -> Unit
) {
    // Each colour animates over 400 ms towards the value for the current checked state, so
    // toggling checked fades the colour instead of switching it at once.
    val backgroundColor by animateColorAsState(colorSchema.resolveBackgroundColor(checked), animationSpec = tween(400))
    val textColor by animateColorAsState(colorSchema.resolveTextColor(checked), animationSpec = tween(400))

    // The same shape clips both the background and the border, so their outlines line up; a corner
    // radius larger than half the pill's height is clamped to a full rounding.
    val shapeModifier = when (pillShape) {
        PillShape.CornerSemiRounded -> RoundedCornerShape(16.dp)
        PillShape.CornerRounded -> RoundedCornerShape(32.dp)
        is PillShape.Custom -> RoundedCornerShape(pillShape.radius)
        PillShape.Circle -> CircleShape
    }
    // The size is applied on the caller's modifier, so the caller's modifiers come first in the
    // chain; Default lets the pill wrap its text plus padding.
    val sizeModifier = when (size) {
        is SmallPillSize.Custom -> modifier.size(size.width, size.height)
        is SmallPillSize.Height -> modifier.height(size.height)
        is SmallPillSize.Size -> modifier.size(size.size)
        SmallPillSize.Default -> modifier.wrapContentSize()
    }

    // Background and border come after the size and before clickable, so the fill, the stroke and
    // the touch area all share the same bounds.
    val checkModifier = sizeModifier.testTag("SmallPillTestTag")
        .background(backgroundColor, shapeModifier)
        .validBorder(checked, borderSchema, shapeModifier)

    // With indication null there is no ripple; enabled false only blocks clicks, because the
    // colours depend on checked alone. The remembered interaction source survives recomposition.
    Box(
        modifier = checkModifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = enabled,
            onClick = onClick
        ),
        contentAlignment = Alignment.Center
    ) {
        // When textSchema gives no style, the text uses the theme's headline3.
        Text(
            text = text,
            modifier = Modifier.padding(
                horizontal = textSchema.horizontalPadding,
                vertical = textSchema.verticalPadding
            ),
            color = textColor,
            textAlign = TextAlign.Center,
            style = textSchema.textStyle ?: CareTheme.typography.headline3
        )
    }
}

/**
 * Previews the checked state with the default schemas and a click handler that does nothing.
 */
@Preview
@Composable
fun Preview1() {
    SmallPill(text = "Checked", checked = true, onClick = {})
}

@Preview
@Composable
fun Preview2() {
    SmallPill(text = "Uncheck", checked = false, onClick = {})
}

/**
 * Adds a border only when a schema is given; the border colour follows isSelected, which SmallPill
 * passes as checked.
 */
private fun Modifier.validBorder(isSelected: Boolean, borderSchema: BorderSchema?, shape: Shape): Modifier {
    borderSchema?.apply {
        return then(
            Modifier.border(
                width = size,
                color = if (isSelected) checkedColor else uncheckedColor,
                shape = shape
            )
        )
    }
    // A null schema returns the modifier unchanged, so no border is drawn.
    return this
}
