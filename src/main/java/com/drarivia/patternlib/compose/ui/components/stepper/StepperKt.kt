package com.drarivia.patternlib.compose.ui.components.stepper

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.R
import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.ui.CareTheme

/**
 * A stepper component that provides a way to increment or decrement a value.
 * The user can interact with the plus (+) and minus (-) buttons to change the value within a specified range.
 *
 * @param modifier The [Modifier] to be applied to the layout structure of the stepper.
 * @param value The current value of the stepper.
 * @param min The minimum value that the stepper can be decremented to.
 * @param max The maximum value that the stepper can be incremented to.
 * @param onValueChange A callback that is invoked when the value of the stepper changes. It receives the new value.
 */
@Composable
public fun Stepper(
    modifier: Modifier = Modifier,
    value: Int,
    min: Int = 0,
    max: Int = Int.MAX_VALUE,
    onValueChange: (Int) -> Unit,
) {
    // Value is not displayed here; callers own the state and must pass the new value back. A value
    // outside min..max is never clamped, only stepped one unit at a time.
    Row(
        modifier = modifier.testTag(Stepper.TestTag),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Minus button; disabled look once value reaches min. The guard in onClick still reports
        // the unchanged value when tapped at the bound, so callers may receive their current value
        // again.
        StepperButton(
            icon = R.drawable.ic_line,
            isEnable = value > min,
            contentDescription = stringResource(R.string.stepper_minus),
            onClick = { onValueChange(if (value > min) value - 1 else value) },
        )
        Spacer(modifier = Modifier.width(16.dp))
        // Plus button; with the default max of Int.MAX_VALUE the value < max guard keeps value + 1
        // from overflowing.
        StepperButton(
            icon = R.drawable.ic_plus,
            isEnable = value < max,
            contentDescription = stringResource(R.string.stepper_max),
            onClick = { onValueChange(if (value < max) value + 1 else value) },
        )
    }
}

/**
 * Fixed 40dp circle; the icon is inset 8dp and always tinted white.
 */
@Composable
private fun StepperButton(
    @DrawableRes icon: Int,
    isEnable: Boolean,
    contentDescription: String,
    onClick: () -> Unit,
) {
    // Animates between enabled and grey fill whenever isEnable flips, so reaching a bound fades
    // the button rather than switching instantly.
    val color by animateColorAsState(targetValue = if (isEnable) CareTheme.colors.primary else Neutral.Grey.C400.color)

    // The button stays clickable when disabled; onClick leaves the value unchanged at the bounds.
    Surface(
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .clickable(onClick = onClick),
        color = color,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize().padding(8.dp),
            tint = Color.White,
        )
    }
}

@Preview
@Composable
fun Preview() {
    // Starts at 1 so both buttons render enabled.
    Stepper(value = 1, min = 0, max = 5, onValueChange = { })
}
