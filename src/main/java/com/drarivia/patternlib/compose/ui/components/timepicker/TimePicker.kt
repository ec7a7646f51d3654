/*
 * Builds a bottom-sheet time picker that slides in and out at the bottom of a BoxScope parent,
 * with three snapping columns for the hour, the minute in 15-minute steps, and AM/PM.
 * InternalTimePickerExt seeds one PagerState per column from the incoming time. Both the Done
 * button and the optional validator read the selected pages back through createOutputData, which
 * turns them into a TimePickerTimeData dated today. When a validator is supplied, every selection
 * change is passed to it, and it may scroll all three columns to a corrected time.
 */
@file:OptIn(ExperimentalPagerApi::class)

package com.drarivia.patternlib.compose.ui.components.timepicker

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.drarivia.patternlib.compose.R
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.buttons.LinkButton
import androidx.compose.material.Divider
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Pager pages are indices into these lists, so hoursList index 0 is hour "1" and index 11 is "12".
 */
internal object TimePicker {
    const val AnimationDuration: Int = 200
    const val TestTag = "TimePickerTestTag"
    const val timePickerDataPattern = "dd/MM/yyyy"
    const val timePickerTimePattern = "h:mm:a"
    val hoursList = (1..12).map { it.toString() }.toList()
    /**
     * (0..45 step 15) yields 0, 15, 30 and 45, zero-padded to "00", "15", "30" and "45" so they
     * fit the two-digit mm field used when parsing.
     */
    val minutesList = (0..45 step 15).map { "%02d".format(it) }.toList()
    val amPmList = listOf("AM", "PM")
}

/**
 * The hour, minute and ampm strings of time must equal list entries exactly, such as "9", "30" and
 * "PM"; any other value starts that column at its middle entry. onUp and onDown are reachable only
 * through header arrows, which appear only when showControls is true.
 */
@Composable
fun BoxScope.InternalTimePickerExt(
    show: Boolean,
    time: TimePickerTimeData,
    title: String,
    onDone: (outputData:TimePickerTimeData) -> Unit,
    showControls: Boolean,
    onUp: () -> Unit,
    onDown: () -> Unit,
    onValidateScrollTime: ((TimePickerTimeData) -> TimePickerAutoScrollData)? = null,
){
    val componentHeight = 304.dp
    val density = LocalDensity.current
    // Both offsets are the full sheet height in pixels, so the sheet slides in from just below its
    // own bottom edge and back out to the same place. The values are recomputed if the density or
    // height changes.
    val initialOffsetY = remember(density, componentHeight) { { _: Int -> with(density) { componentHeight.roundToPx() } } }
    val targetOffsetY = remember(density, componentHeight) { { _: Int -> with(density) { componentHeight.roundToPx() } } }

    // align needs the BoxScope receiver, so callers must place this inside a Box.
    AnimatedVisibility(
        modifier = Modifier.align(Alignment.BottomCenter),
        visible = show,
        enter = slideInVertically(timesheetAnimationSpec, initialOffsetY),
        exit = slideOutVertically(timesheetAnimationSpec, targetOffsetY),
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(componentHeight)
                .align(Alignment.BottomCenter)
                .testTag("TimePickerTestTag"),
            shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            color = Color.White,
            elevation = 6.dp,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 24.dp, vertical = 16.dp),
            ) {
                with(TimePicker) {
                    // Initial pages are taken only on first composition; after that
                    // rememberPagerState keeps its own page, so a later change to time does not
                    // move the columns.
                    val firstItemIndexHours = hoursList.findPosition(time.hour)
                    val firstItemIndexMinutes = minutesList.findPosition(time.minute)
                    val firstItemIndexAmPm = amPmList.findPosition(time.ampm)

                    // Each state must stay paired with the list it was seeded from, because its
                    // currentPage is read back as an index into that list.
                    val hoursState = rememberPagerState(firstItemIndexHours)
                    val minutesState = rememberPagerState(firstItemIndexMinutes)
                    val amPmState = rememberPagerState(firstItemIndexAmPm)

                    ToValidTimeWithScrollLaunchedEffect(
                        hoursState,
                        minutesState,
                        amPmState,
                        onValidateScrollTime,
                    )

                    TimePickerHeader(
                        title = title,
                        onDone = {
                            onDone(
                                createOutputData(
                                    hoursList[hoursState.currentPage],
                                    minutesList[minutesState.currentPage],
                                    amPmList[amPmState.currentPage],
                                )
                            )
                        },
                        showControls = showControls,
                        onUp = onUp,
                        onDown = onDown,
                    )

                    Spacer(Modifier.height(16.dp))

                    Divider(
                        modifier = Modifier
                            .fillMaxWidth(),
                        thickness = 2.dp,
                        startIndent = 2.dp,
                    )

                    // maxHeight is the height left below the header and divider; each SnapList
                    // uses a third of it as top and bottom padding.
                    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                        val maxHeight = maxHeight
                        Row(
                            modifier = Modifier.fillMaxSize(),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            SnapList(hoursState, hoursList, maxHeight)
                            Text(
                                text = stringResource(R.string.timepicker_divider),
                                color = BrandPrimary.Navy.C900.color,
                                fontSize = 30.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            SnapList(minutesState, minutesList, maxHeight)
                            Spacer(modifier = Modifier.width(4.dp))
                            SnapList(amPmState, amPmList, maxHeight)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Places the optional up/down arrows at the start, the title centred on the full width independent
 * of the side content, and the Done link at the end.
 */
@Composable
private fun TimePickerHeader(
    title: String,
    onDone: () -> Unit,
    showControls: Boolean,
    onUp: () -> Unit = {},
    onDown: () -> Unit = {}
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier.align(Alignment.CenterStart),
        ) {
            // When showControls is false the Row is still laid out, but it is empty.
            if(showControls) {
                IconButton(
                    onClick = onUp,
                    modifier = Modifier.size(24.dp),
                ) {
                    Icon(Icons.Filled.KeyboardArrowUp, contentDescription = null)
                }
                Spacer(modifier = Modifier.width(16.dp))
                IconButton(
                    onClick = onDown,
                    modifier = Modifier.size(24.dp),
                ) {
                    Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null)
                }
            }
        }
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = title,
            style = CareTheme.typography.headline4
        )
        LinkButton(
            modifier = Modifier
                .height(36.dp)
                .align(Alignment.CenterEnd),
            text = stringResource(R.string.timepicker_done),
            onClick = onDone,
        )
    }
}

/**
 * Joins today's date with the chosen strings and parses the result. For example, hour "9", minute
 * "15" and "PM" become "<today> 9:15:PM", which the h:mm:a pattern resolves to 21:15 today.
 * Locale.US makes the AM/PM text match the list entries whatever the device locale is.
 */
private fun createOutputData(
    hour: String,
    minute: String,
    amPm: String
): TimePickerTimeData {
    // The date part is the current date at call time, so the same selection made on different days
    // gives different date values.
    val dateTimeISO = LocalDateTime.now()
    val dateTimeISOString = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.US).format(dateTimeISO)
    val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy h:mm:a", Locale.US)
    val timeStr = "$dateTimeISOString $hour:$minute:$amPm"
    // parse throws DateTimeParseException on text that does not fit the pattern. Values taken from
    // the lists fit: hours have one or two digits for h, minutes have two for mm, and the markers
    // are AM or PM.
    val dateValue = LocalDateTime.parse(timeStr, formatter)

    return TimePickerTimeData.withDateTime(dateValue)
}

/**
 * Lets a caller constrain the selection. Whenever any column's currentPage changes, the selected
 * time goes to onValidateScrollTime. Unless the answer has skipScroll set, the three columns
 * animate to the time it returns.
 */
@Composable
private fun ToValidTimeWithScrollLaunchedEffect(
    hoursState: PagerState,
    minutesState: PagerState,
    amPmState: PagerState,
    onValidateScrollTime: ((TimePickerTimeData) -> TimePickerAutoScrollData)? = null
) {
    if (onValidateScrollTime != null) {
        // Re-validate whenever any of the selected positions changes.
        LaunchedEffect(
            hoursState.currentPage,
            minutesState.currentPage,
            amPmState.currentPage,
        ) {
            val changedTimeData = with(TimePicker) {
                createOutputData(
                    hoursList[hoursState.currentPage],
                    minutesList[minutesState.currentPage],
                    amPmList[amPmState.currentPage],
                )
            }

            val timePickerAutoScrollData = onValidateScrollTime.invoke(changedTimeData)

            // skipScroll defaults to true in TimePickerAutoScrollData, so a validator must set it
            // to false explicitly to move the columns.
            if (timePickerAutoScrollData.skipScroll) {
                return@LaunchedEffect
            }

            // The three scrolls run one after another in this coroutine, hours first, and each
            // lands exactly on a page because pageOffset is 0. A returned value that is not in a
            // list sends that column to its middle entry. Moving a column changes currentPage,
            // which restarts the effect and validates again. A validator that returns skipScroll
            // for a time it accepts ends that cycle.
            with(TimePicker) {
                hoursState.animateScrollToPage(
                    page = hoursList.findPosition(
                        timePickerAutoScrollData.timePickerTimeData.hour
                    ),
                    pageOffset = 0f
                )
                minutesState.animateScrollToPage(
                    page = minutesList.findPosition(
                        timePickerAutoScrollData.timePickerTimeData.minute
                    ),
                    pageOffset = 0f
                )
                amPmState.animateScrollToPage(
                    page = amPmList.findPosition(
                        timePickerAutoScrollData.timePickerTimeData.ampm
                    ),
                    pageOffset = 0f
                )
            }
        }
    }
}

/**
 * Matching uses exact string equality, so "09" or "pm" are not found. Missing values fall back to
 * index size / 2: hours 12 / 2 = 6 selects "7", minutes 4 / 2 = 2 selects "30", and AM/PM 2 / 2 =
 * 1 selects "PM".
 */
private fun List<String>.findPosition(value: String): Int {
    val position = indexOf(value)

    return if (position < 0) {
        size / 2 // Default to center.
    } else {
        position
    }
}

/**
 * A 200 ms slide that starts fast and decelerates, shared by the enter and exit transitions.
 */
private val timesheetAnimationSpec: FiniteAnimationSpec<IntOffset> =
    tween(durationMillis = 200, easing = LinearOutSlowInEasing)

@Preview
@Composable
private fun Preview() {
    // Wrapped in a Box because InternalTimePickerExt needs a BoxScope receiver;
    // TimePickerTimeData.default() supplies the initial time.
    Box {
        InternalTimePickerExt(
            show = true,
            onDone = {},
            time = TimePickerTimeData.default(),
            showControls = true,
            onUp = {},
            onDown = {},
            title = "Start date"
        )
    }
}
