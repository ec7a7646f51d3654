/*
 * Draws a 56 dp tall rounded pill whose border animates from a 1 dp separator color to a 2 dp
 * primary color. The border changes while the pill is pressed, during a short window after a tap,
 * or while a CHECKBOX pill is checked. A click does not call onClick directly. It launches a
 * coroutine that shows the tapped highlight for 100 ms, clears it, waits 50 ms more, and only then
 * calls onClick. The content goes in a padded row, with button text style and content color
 * provided.
 */
package com.drarivia.patternlib.compose.ui.components.largepill

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.ui.CareTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BaseLargePill(
    modifier: Modifier = Modifier,
    type: LargePillType,
    onClick: () -> Unit,
    enabled: Boolean = true,
    checked: Boolean = false,
    content: @Composable () -> Unit,
) {
    // This scope belongs to the composition, so a pill that leaves composition before the 150 ms
    // of delays end has its coroutine cancelled and onClick never runs.
    val scope = rememberCoroutineScope()
    val colors = CareTheme.colors
    val extendedColors = CareTheme.extendedColors
    // The same source goes to the Surface below, so its press events reach isPressed.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState()
    // This keeps the highlight on for the timed window after a click, whatever the pointer is
    // doing.
    val isTapped = remember { mutableStateOf(false) }

    // checked only counts for CHECKBOX. A checked CHECKBOX pill at rest shows a 2 dp primary
    // border, while a BUTTON pill ignores checked.
    val shouldHighlightBorder = isTapped.value || isPressed.value || (type == LargePillType.CHECKBOX && checked)

    val borderColor = animateColorAsState(if (shouldHighlightBorder) colors.primary else extendedColors.surfaceSeparator)
    val borderWidth = animateDpAsState(if (shouldHighlightBorder) 2.dp else 1.dp)
    val contentColor =
        ButtonDefaults.buttonColors(
            backgroundColor = colors.surface,
            disabledBackgroundColor = colors.surface,
        ).contentColor(enabled)

    Surface(
        onClick = {
            scope.launch {
                isTapped.value = true
                delay(100) // keep the tapped highlight visible briefly before running onClick
                isTapped.value = false
                delay(50)
                onClick()
            }
        },
        modifier = Modifier.requiredHeight(56.dp).then(modifier),
        enabled = enabled,
        shape = RoundedCornerShape(16),
        color = colors.surface,
        contentColor = contentColor.value.copy(alpha = 1f),
        border =
        BorderStroke(
            width = borderWidth.value,
            color = borderColor.value,
        ),
        elevation = 0.dp,
        interactionSource = interactionSource,
    ) {
        // The row's content gets the enabled-aware color unchanged, while the Surface itself was
        // given that color forced to full alpha.
        CompositionLocalProvider(LocalContentColor provides contentColor.value) {
            ProvideTextStyle(value = MaterialTheme.typography.button) {
                // The 56 dp required height minus 16 dp of vertical padding on each side leaves 24
                // dp for the content.
                Row(
                    modifier =
                    Modifier
                        .defaultMinSize(minWidth = ButtonDefaults.MinWidth)
                        .requiredHeight(56.dp)
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    content()
                }
            }
        }
    }
}

@Composable
private fun Preview() {
    // This previews an empty full-width BUTTON pill in its default enabled, unchecked state.
    BaseLargePill(
        modifier = Modifier.fillMaxWidth(),
        type = LargePillType.BUTTON,
        onClick = { },
        content = {},
    )
}
