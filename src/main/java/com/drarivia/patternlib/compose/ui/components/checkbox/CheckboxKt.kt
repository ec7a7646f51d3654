/*
 * Draws a square checkbox that can be toggled, with its border colour, fill colour and check-mark
 * opacity animating toward targets picked from the enabled and checked flags. All dimensions come
 * from one CheckboxSize entry, so the box size, corner shape, border width, ripple radius and icon
 * padding stay consistent. A tap only reports the inverted value through onCheckedChange. The
 * caller must pass that value back as isChecked for the box to change.
 */
package com.drarivia.patternlib.compose.ui.components.checkbox

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview

import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.Neutral

/**
 * A custom Checkbox with animation support.
 *
 * @param isChecked The checked state of the checkbox.
 * @param isEnabled Whether the checkbox is enabled or disabled.
 * @param size The size of the checkbox, such as dimensions and corner radius.
 * @param onCheckedChange The callback to be invoked when the checkbox's state changes.
 */
@Composable
fun HooplaCheckbox(
    isChecked: Boolean,
    isEnabled: Boolean = true,
    size:CheckboxSize = CheckboxSize.Small,
    onCheckedChange: (Boolean) -> Unit
) {
    // One shape instance is shared by the background and the border, so the fill is clipped to the
    // same rounded corners that the border outlines.
    val shape = RoundedCornerShape(size.cornerRadius)
    val borderColor by animateColorAsState(
        targetValue = when {
            // Disabled takes priority over checked, so a disabled box that is checked still shows
            // a grey border and a white fill.
            !isEnabled -> Neutral.Grey.C400.color
            isChecked -> BrandPrimary.Navy.C600.color
            else -> BrandPrimary.Navy.C800.color
        }
    )
    val fillColor by animateColorAsState(
        targetValue = when {
            !isEnabled -> Color.White
            isChecked -> BrandPrimary.Navy.C600.color
            else -> Color.White
        }
    )
    // The check mark fades in and out through alpha rather than being removed, so the Icon stays
    // composed whether or not the box is checked.
    val alpha by animateFloatAsState(if (isChecked) 1f else 0f)
    // Remembered so the same source survives recomposition and the ripple can keep tracking a
    // press that is in progress.
    val interactionSource = remember { MutableInteractionSource() }
    // The ripple is unbounded and uses the box size as its radius, so for Small a 22dp radius
    // spreads past the 22dp box; Role.Checkbox exposes the toggle to accessibility services.
    Box(
        modifier = Modifier
            .testTag(tag = Checkbox.TestTag)
            .size(size = size.size)
            .background(color = fillColor, shape = shape)
            .border(width = size.borderWidth, color = borderColor, shape = shape)
            .toggleable(
                value = isChecked,
                interactionSource = interactionSource,
                indication = ripple(bounded = false, radius = size.size),
                enabled = isEnabled,
                role = Role.Checkbox,
                onValueChange = onCheckedChange
            ),
        contentAlignment = Alignment.Center
    ) {
        // No icon is drawn while the box is disabled, so a disabled box never shows a check mark,
        // even when isChecked is true.
        if(isEnabled) {
            val iconModifier = Modifier
                .alpha(alpha = alpha)
                .align(alignment = Alignment.Center)
                .padding(all = size.padding)
            Icon(
                imageVector = Icons.Rounded.Check,
                contentDescription = null,
                modifier = iconModifier,
                tint = Color.White
            )
        }
    }
}

@Preview
@Composable
private fun Preview() {
    HooplaCheckbox(
        isChecked = true,
        onCheckedChange = {
            println(it)
        }
    )
}
