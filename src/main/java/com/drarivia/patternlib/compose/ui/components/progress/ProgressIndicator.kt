/*
 * Draws a step indicator as a Compose row of dots, one per step, where the dot for currentStep is
 * wider and can use its own color. ProgressIndicator checks the step arguments and derives dot and
 * gap sizes from DotSize and SpaceSize. It shrinks those sizes when the row would be wider than
 * the width BoxWithConstraints reports, then emits one ProgressDot per step with spacers between.
 * Each ProgressDot animates its color, width and height toward the spec matching its selection, so
 * changing currentStep animates the old and new dots at the same time.
 */
package com.drarivia.patternlib.compose.ui.components.progress

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.ui.CareTheme

/**
 * Renders one dot whose color, width and height move between the two specs over
 * animationDuration.value milliseconds.
 */
@Composable
fun ProgressDot(
    isSelected: Boolean,
    selectedSpec: DotSpec,
    unSelectedSpec: DotSpec,
    animationDuration: AnimationDurationInMillis
) {

    // keeps the last selection state as the transition target
    var currentState by remember { mutableStateOf(isSelected) }
    // Copying isSelected on each recomposition makes the transition target the new state, so it
    // animates from the previous one.
    if (currentState != isSelected) {
        currentState = isSelected
    }

    // All three animations read from this single transition, so they start and finish together.
    val transition = updateTransition(targetState = currentState, label = "currentState")

    val color by transition.animateColor(
        transitionSpec = { tween(animationDuration.value) },
        label = "animatedColor"
    ) { state ->
        if (state) selectedSpec.color else unSelectedSpec.color
    }

    val width by transition.animateDp(
        transitionSpec = { tween(animationDuration.value) },
        label = "animatedDpWidth"
    ) { state ->
        if (state) selectedSpec.width else unSelectedSpec.width
    }

    val height by transition.animateDp(
        transitionSpec = { tween(animationDuration.value) },
        label = "animatedDpHeight"
    ) { state ->
        if (state) selectedSpec.height else unSelectedSpec.height
    }

    Box(
        modifier = Modifier
            .size(width, height)
            .clip(CircleShape)
            .background(color = color)
    )
}

@Composable
fun ProgressIndicator(
    modifier: Modifier = Modifier,
    maxSteps: Int,
    currentStep: Int = 0,
    selectedColor: Color = CareTheme.colors.primary,
    unSelectedColor: Color = CareTheme.colors.primary,
    animationDuration: AnimationDurationInMillis = AnimationDurationInMillis(500),
    dotSize: DotSize = DotSize.Default,
    spaceSize: SpaceSize = SpaceSize.Default
) {
    // Invalid input draws nothing. With maxSteps 3, only currentStep 0 to 2 passes. With maxSteps
    // 0, any currentStep is rejected, since 0 > -1 holds, so at least one step is required.
    if (maxSteps < 0 || currentStep > maxSteps - 1 || currentStep < 0) {
        /*TODO(Add error handling or log here)*/
        return
    }
    BoxWithConstraints(
        modifier = modifier
    ) {
        // min size of smaller bubble
        var minBubbleWidth = when (dotSize) {
            is DotSize.Default -> 8.dp
            is DotSize.CustomSize -> dotSize.size
            is DotSize.Custom -> dotSize.width
        }

        val minBubbleHeight = when (dotSize) {
            is DotSize.Default -> 8.dp
            is DotSize.CustomSize -> dotSize.size
            is DotSize.Custom -> dotSize.height
        }

        // size of larger bubble
        var bubbleWidth = minBubbleWidth * 3
        // Both specs share this height, so normally only width and color change on selection.
        var minBubbleHeightCheck = minBubbleHeight

        // get size of space
        var spaceWith = when (spaceSize) {
            is SpaceSize.Default -> 4.dp
            is SpaceSize.Custom -> spaceSize.size
        }

        // container size
        val boxWidth = maxWidth

        // size of all bubbles and space
        val dataSize =
            (spaceWith * (maxSteps - 1)) + bubbleWidth + (minBubbleWidth * (maxSteps - 1))

        // render this if available space is less than acutal size
        if (dataSize > boxWidth) {
            // Every size is rescaled from one unit so the row fills maxWidth exactly: n dots use
            // n-1 gaps, giving (n-1)·2u + 3u = (2n+1)u. With the defaults and 5 steps, dataSize is
            // 4·4 + 24 + 4·8 = 72dp. If maxWidth is 60dp, u ≈ 5.45dp.
            minBubbleWidth = boxWidth / ((maxSteps * 2) + 1)
            bubbleWidth = minBubbleWidth * 3
            // In this branch the height is twice the unit and no longer comes from DotSize.
            minBubbleHeightCheck = minBubbleWidth * 2
            spaceWith = minBubbleWidth
        }
        // The outer modifier is applied only on BoxWithConstraints.
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The dot whose index equals currentStep gets the wider selected spec.
            for (i in 0 until maxSteps) {
                ProgressDot(
                    isSelected = currentStep == i,
                    selectedSpec = DotSpec(
                        bubbleWidth,
                        minBubbleHeightCheck,
                        selectedColor
                    ),
                    unSelectedSpec = DotSpec(
                        minBubbleWidth,
                        minBubbleHeightCheck,
                        unSelectedColor
                    ),
                    animationDuration
                )
                // Gaps go only between dots, which matches the maxSteps - 1 spaces counted in
                // dataSize.
                if (i + 1 < maxSteps) {
                    Spacer(modifier = Modifier.width(spaceWith))
                }
            }
        }
    }
}
