package com.drarivia.seeker.enrollment.childCareEnrollment.directToBooking.whatDayAndTime

import androidx.lifecycle.ViewModel
import com.drarivia.patternlib.compose.R
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import repository.WhatDayAndTimeRepository
import schedule.TimeSlot
import java.time.Duration
import java.time.LocalDate
import java.time.OffsetTime
import com.drarivia.seeker.R as SeekerR
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject

@HiltViewModel
class WhatDayAndTimeViewModel @Inject constructor(
    private val repository: WhatDayAndTimeRepository
) : ViewModel() {
    private val dateFormatter = DateTimeFormatter.ofPattern("EEE, MMM dd", Locale.US)
    /**
     * The default slot is three days from today, 9:00 to 17:00 at UTC; the date is fixed when the
     * view model is created, not recomputed later.
     */
    private val defaultSlot = TimeSlot(
        date = LocalDate.now().plusDays(3),
        startTime = OffsetTime.of(9, 0, 0, 0, ZoneOffset.UTC),
        endTime = OffsetTime.of(17, 0, 0, 0, ZoneOffset.UTC),
        label = R.string.end_time,
        error = null,
        enabled = false
    )

    val dateState = MutableStateFlow(defaultSlot.date)
    val startTimeState = MutableStateFlow(defaultSlot.startTime)
    val endTimeState = MutableStateFlow(defaultSlot.endTime)
    val labelState = MutableStateFlow(defaultSlot.label)
    val errorState = MutableStateFlow(defaultSlot.error)
    val enabledState = MutableStateFlow(defaultSlot.enabled)

    /**
     * Emits a list of the six current values in the order the flows are listed, so readers must
     * index it in that order.
     */
    val combinedState: Flow<Any?> = combine<Any?, Any?>(
        dateState,
        startTimeState,
        endTimeState,
        labelState,
        errorState,
        enabledState
    ) { values ->
        values.toList()
    }

    /** Made with its data source, where the direct-to-booking fragment asks its plain factory for it. */
    constructor() : this(WhatDayAndTimeRepository())

    val initialUiState = WhatDayAndTimeUiState(
        defaultSlot.date, defaultSlot.startTime, defaultSlot.endTime, defaultSlot.label, defaultSlot.error, defaultSlot.enabled
    )

    /** The six values of [combinedState], read in its order. */
    val uiState: Flow<WhatDayAndTimeUiState> = combinedState.map { values ->
        val list = values as List<*>
        WhatDayAndTimeUiState(
            list[0] as LocalDate,
            list[1] as OffsetTime,
            list[2] as OffsetTime,
            list[3] as Int,
            list[4] as Int?,
            list[5] as Boolean
        )
    }

    fun formatDate(date: LocalDate): String = dateFormatter.format(date)

    /** The day is taken: the slot can be booked once its times hold. */
    fun onDateSelected(date: LocalDate) {
        dateState.value = date
        enabledState.value = errorState.value == null
    }

    /** The end must be at least an hour after the start; until then the slot shows the error and can't be booked. */
    fun onTimeChanged(startTime: OffsetTime, endTime: OffsetTime) {
        startTimeState.value = startTime
        endTimeState.value = endTime
        errorState.value = if (Duration.between(startTime, endTime).toMinutes() < 60) SeekerR.string.end_time_error else null
        enabledState.value = errorState.value == null
    }

    /** Back to the default times, with nothing picked. */
    fun onResetTimes() {
        startTimeState.value = defaultSlot.startTime
        endTimeState.value = defaultSlot.endTime
        errorState.value = defaultSlot.error
        enabledState.value = defaultSlot.enabled
    }
}

/** What the "what day and time" step shows: the day, the times, the string ids of the label and error, and whether it can go on. */
data class WhatDayAndTimeUiState(
    val date: LocalDate,
    val startTime: OffsetTime,
    val endTime: OffsetTime,
    val labelRes: Int,
    val errorRes: Int?,
    val selection: Boolean
)
