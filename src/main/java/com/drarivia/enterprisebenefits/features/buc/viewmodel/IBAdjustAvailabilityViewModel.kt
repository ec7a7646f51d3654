package com.drarivia.enterprisebenefits.features.buc.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.domain.models.InstantBookProvider
import ii.LiveDataEvent
import java.time.Duration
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
}
