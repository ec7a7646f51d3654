/*
 * Draws a rounded, bordered 64dp-tall field split into two equal clickable halves, each showing a
 * title above a formatted time, with an optional circular icon button laid over the right edge.
 * The public composable reads each half's title, time and callback from a TimePickerSide and hands
 * them to the private TimeView, which owns the text layout and click handling. The optional
 * EndIcon is drawn inside a Box on top of the row, so it overlaps the end half rather than taking
 * width from it. The tag constants give tests stable names for the container, both halves, the
 * icon and its touch circle.
 */
package com.drarivia.patternlib.compose.ui.components.inputview

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.R
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.Theme
import com.drarivia.patternlib.compose.ui.components.timepicker.TimePickerTimeData

/**
 * Each value equals a literal passed to testTag below, so tests can find nodes by these names.
 */
object TimePickerTwoInputView {
    const val ContainerTag = "TimePickerTwoInputViewTestTag"
    const val StartSideTag = "TimePickerTwoInputViewStartSideTestTag"
    const val EndSideTag = "TimePickerTwoInputViewEndSideTestTag"
    const val IconTag = "TimePickerTwoInputViewIconTag"
    const val IconContainerTag = "TimePickerTwoInputViewIconContainerTag"
}

/**
 * 2개의 TimePicker 형태의 입력 필드
 * @property modifier Modifier
 * @property borderColor Color
 * @property startSideData TimePickerSide
 * @property endSideData TimePickerSide
 * @property endIcon EndIcon?
 */
@Composable
fun TimePickerTwoInputView(
    modifier: Modifier = Modifier,
    borderColor: Color = CareTheme.extendedColors.surfaceSeparator,
    startSideData: TimePickerSide = TimePickerSide(
        title = stringResource(R.string.start_time),
        time = TimePickerTimeData.default()
    ),
    endSideData: TimePickerSide = TimePickerSide(
        title = stringResource(R.string.end_time),
        time = TimePickerTimeData.default()
    ),
    endIcon: EndIcon? = null,
) {
    // Shared by the outer border and the divider so both lines have the same thickness.
    val borderWidth = 1.dp
    Surface(
        modifier = modifier
            .testTag("TimePickerTwoInputViewTestTag")
            .height(64.dp),
        shape = RoundedCornerShape(16.dp),
        color = CareTheme.colors.surface,
        border = BorderStroke(borderWidth, borderColor)
    ) {
        // The Box stacks its children, so the icon drawn after the Row sits above the end half and
        // takes clicks inside its own circle.
        Box(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Both halves use weight(1f), so the width left after the 1dp divider is split
                // evenly: a 301dp field gives each half 150dp.
                TimeView(
                    modifier = Modifier
                        .testTag("TimePickerTwoInputViewStartSideTestTag")
                        .fillMaxWidth()
                        .weight(1f),
                    title = startSideData.title,
                    timeData = startSideData.time,
                    onClick = startSideData.onClick,
                )
                // Vertical separator between the two time fields
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(borderWidth)
                        .padding(vertical = 8.dp)
                        .background(borderColor)
                )
                // Each half has its own click handler, so tapping one side never fires the other
                // side's callback.
                TimeView(
                    modifier = Modifier
                        .testTag("TimePickerTwoInputViewEndSideTestTag")
                        .fillMaxWidth()
                        .weight(1f),
                    title = endSideData.title,
                    timeData = endSideData.time,
                    onClick = endSideData.onClick
                )
            }
            // Without an endIcon nothing overlays the row. With one whose onClick is null, the
            // circle still reacts to taps but runs nothing.
            if (endIcon != null) {
                // Order matters: the end padding comes before size, so the 40dp circle sits 8dp in
                // from the edge. The clip comes before clickable, so the touch ripple stays inside
                // the circle.
                Box(
                    modifier = Modifier
                        .testTag("TimePickerTwoInputViewIconContainerTag")
                        .align(Alignment.CenterEnd)
                        .padding(end = 8.dp)
                        .size(40.dp)
                        .clip(CircleShape)
                        .clickable(onClick = { endIcon.onClick?.invoke() }),
                    contentAlignment = Alignment.Center
                ) {
                    // A 24dp glyph centred in the 40dp touch circle, always tinted with the
                    // theme's primary colour.
                    Icon(
                        painter = painterResource(id = endIcon.icon),
                        contentDescription = endIcon.contentDescription,
                        modifier = Modifier
                            .testTag("TimePickerTwoInputViewIconTag")
                            .size(24.dp)
                            .align(Alignment.Center),
                        tint = CareTheme.colors.primary
                    )
                }
            }
        }
    }
}

/**
 * Shows the default state: both titles come from string resources, both times from
 * TimePickerTimeData.default(), and there is no icon.
 */
@Composable
private fun TimePickerTwoInputPreview(){
    CareTheme(Theme.Theme1){
        TimePickerTwoInputView()
    }
}
/**
 * Same field with an icon whose click does nothing and whose content description is empty.
 */
@Composable
private fun TimePickerTwoInputWithIconPreview(){
    CareTheme(Theme.Theme1){
        TimePickerTwoInputView(
            endIcon = EndIcon(
                icon = R.drawable.ic_hoopla_add,
                contentDescription = "",
                onClick = {

                }
            ))
    }
}

/**
 * The whole column is the touch target. Because clickable comes before padding, the 16dp side
 * insets also respond to taps.
 */
@Composable
private fun TimeView(
    modifier: Modifier,
    title: String,
    timeData: TimePickerTimeData,
    onClick: () -> Unit
){
    Column(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp)
    ) {
        Text(
            text = title,
            style = CareTheme.typography.body3
        )
        // The time_format resource gets hour, minute and ampm as format arguments in that order,
        // so its placeholders must follow the same order.
        Text(
            text = stringResource(
                R.string.time_format, timeData.hour, timeData.minute, timeData.ampm
            ),
            style = CareTheme.typography.headline3
        )
    }
}
