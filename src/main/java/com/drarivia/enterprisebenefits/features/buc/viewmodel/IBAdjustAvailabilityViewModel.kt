package com.drarivia.enterprisebenefits.features.buc.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.domain.models.InstantBookProvider
import ii.LiveDataEvent
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class IBAdjustAvailabilityViewModel : ViewModel() {

    private val startTimeText = MutableLiveData<String>()
    val startTimeTextLive = startTimeText

    private val endTimeText = MutableLiveData<String>()
    val endTimeTextLive = endTimeText

    private val durationText = MutableLiveData<String>()
    val durationTextLive = durationText

    private val timeEvent = LiveDataEvent<Any>()
    val timeEventLive = timeEvent

    // Singular unit as first, plural unit as second
    lateinit var hoursUnit: Pair<String, String>
    lateinit var minutesUnit: Pair<String, String>
    var startTime: LocalTime? = null
    var endTime: LocalTime? = null
    var provider: InstantBookProvider? = null
    lateinit var bucInputObject: BucInputObject



    /**
     * bucInputObject must be assigned first. A null time is stored as a blank string.
     */
    fun updateTimeRange(startTime: LocalTime?, endTime: LocalTime?) {
        // Locale.US keeps the 24-hour digits ASCII whatever the device locale.
        bucInputObject.startTime = startTime?.format(DateTimeFormatter.ofPattern("HH:mm", Locale.US)).orEmpty()
        bucInputObject.endTime = endTime?.format(DateTimeFormatter.ofPattern("HH:mm", Locale.US)).orEmpty()
    }

    /**
     * Does nothing unless both times are set. An end before the start gives a negative duration,
     * so neither part is appended and the text is empty.
     */
    fun updateDuration(startTime: LocalTime?, endTime: LocalTime?) {
        if (startTime != null && endTime != null) {
            val duration = Duration.between(startTime, endTime)
            val hours = duration.toHours()
            // These are the minutes left after whole hours. For 09:00 to 10:30 that is 90 minutes,
            // so 1 hour and 30 minutes.
            val minutes = duration.minusHours(hours).toMinutes()
            val text = StringBuilder()
            if (hours > 0) {
                // hoursUnit and minutesUnit must be assigned before this runs. A count of exactly
                // 1 takes the singular unit.
                val hourText = if (hours > 1) hoursUnit.second else hoursUnit.first
                text.append("$hours $hourText")
            }
            if (minutes > 0) {
                if (hours > 0) text.append(" ")
                val minuteText = if (minutes > 1) minutesUnit.second else minutesUnit.first
                text.append("$minutes $minuteText")
            }
            durationText.value = text.toString()
        }
    }

    /** The slot the selector shows: the one chosen, kept inside the provider's hours on the day of care. */
    val slotAvailabilityLiveData = MutableLiveData<Pair<LocalTime, LocalTime>>()

    /** Book now is on while the slot shown is a range of time (its start before its end). */
    val enableBookNowLiveData = MutableLiveData<Boolean>()

    /** The booking with the adjusted times, handed on when Book now is tapped. */
    val navigationToBUC = LiveDataEvent<BucInputObject>()

    /** The provider's hours on the day of care (the first of its availability that covers it), if it names any. */
    private var availableHours: Pair<LocalTime, LocalTime>? = null

    /**
     * Keeps the provider, the booking and the unit names, finds the provider's hours on the booking's day (dates
     * MM/dd/yyyy as the booking's, times HH:mm) and shows the requested time kept inside them.
     */
    fun addNewTimeSlots(
        provider: InstantBookProvider,
        inputObject: BucInputObject,
        hoursUnit: Pair<String, String>,
        minutesUnit: Pair<String, String>
    ) {
        this.provider = provider
        bucInputObject = inputObject
        this.hoursUnit = hoursUnit
        this.minutesUnit = minutesUnit
        val dates = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US)
        val day = runCatching { LocalDate.parse(inputObject.startDate, dates) }.getOrNull()
        availableHours = provider.availability.firstOrNull {
            day != null && runCatching {
                !day.isBefore(LocalDate.parse(it.startDate, dates)) && !day.isAfter(LocalDate.parse(it.endDate, dates))
            }.getOrDefault(false)
        }?.let { runCatching { Pair(LocalTime.parse(it.startTime), LocalTime.parse(it.endTime)) }.getOrNull() }
        val requestedStart = runCatching { LocalTime.parse(inputObject.startTime) }.getOrNull()
        val requestedEnd = runCatching { LocalTime.parse(inputObject.endTime) }.getOrNull()
        val hours = availableHours
        if (requestedStart != null && requestedEnd != null) {
            updateSlotAvailability(requestedStart, requestedEnd)
        } else if (hours != null) {
            updateSlotAvailability(hours.first, hours.second)
        }
    }

    /** A slot chosen: kept inside the provider's hours, written to the booking, its duration and Book now updated. */
    fun updateSlotAvailability(startTime: LocalTime, endTime: LocalTime) {
        val hours = availableHours
        val start = if (hours != null && startTime.isBefore(hours.first)) hours.first else startTime
        val end = if (hours != null && endTime.isAfter(hours.second)) hours.second else endTime
        this.startTime = start
        this.endTime = end
        updateTimeRange(start, end)
        updateDuration(start, end)
        slotAvailabilityLiveData.value = Pair(start, end)
        enableBookNowLiveData.value = start.isBefore(end)
    }

    /** Book now: hands on the booking with the adjusted times. */
    fun processTimeSlots() {
        navigationToBUC.value = bucInputObject
    }
}
