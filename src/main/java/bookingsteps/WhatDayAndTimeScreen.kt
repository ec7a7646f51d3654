package bookingsteps

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.drarivia.seeker.R
import java.time.LocalTime
import java.time.OffsetTime
import java.time.format.DateTimeFormatter
import jobscreens.DigitsField
import jobscreens.StepScreen

private val hoursAndMinutes = DateTimeFormatter.ofPattern("HHmm")

/**
 * The direct-to-booking step "what day and time": the day (tapped to take it), the start and end typed as HHmm,
 * the step's message when they don't hold, and Reset; Next once the slot can be booked.
 */
@Composable
fun WhatDayAndTimeScreen(
    date: String,
    startTime: OffsetTime,
    endTime: OffsetTime,
    label: String,
    error: String?,
    selection: Boolean,
    onDateSelected: () -> Unit,
    onTimeChanged: (OffsetTime, OffsetTime) -> Unit,
    onResetTimes: () -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit
) {
    StepScreen(stringResource(R.string.date_and_time), onPrevious, onNext, selection) {
        TextButton(onClick = onDateSelected) { Text(date) }
        TimeField(startTime, stringResource(R.string.start_time)) { onTimeChanged(it, endTime) }
        TimeField(endTime, label) { onTimeChanged(startTime, it) }
        if (error != null) Text(error)
        TextButton(onClick = onResetTimes) { Text(stringResource(R.string.search_reset)) }
    }
}

/** A time typed as four digits; it is handed on once all four make a time of day. */
@Composable
private fun TimeField(time: OffsetTime, label: String, onTime: (OffsetTime) -> Unit) {
    val typed = remember(time) { mutableStateOf(time.format(hoursAndMinutes)) }
    DigitsField(typed.value, label, 4) { digits ->
        typed.value = digits
        runCatching { LocalTime.parse(digits, hoursAndMinutes) }.getOrNull()?.let { onTime(OffsetTime.of(it, time.offset)) }
    }
}
