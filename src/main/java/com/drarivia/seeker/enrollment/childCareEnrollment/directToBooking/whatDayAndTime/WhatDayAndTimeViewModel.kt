package com.drarivia.seeker.enrollment.childCareEnrollment.directToBooking.whatDayAndTime

import androidx.lifecycle.ViewModel
import com.drarivia.patternlib.compose.R
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import repository.WhatDayAndTimeRepository
import schedule.TimeSlot
import java.time.LocalDate
import java.time.OffsetTime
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
}
