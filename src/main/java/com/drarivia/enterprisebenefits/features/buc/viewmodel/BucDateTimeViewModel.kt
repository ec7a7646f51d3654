/*
 * Tracks a booking's type, dates and times for the date-and-time step, and publishes whether they
 * form a complete choice. onBookingTypeChanged sets the type and, after its first call, resets
 * both times to the 8:00–17:00 default; it then calls updateState. updateState checks the fields
 * that type needs and measures the booked span in minutes. The span is checked against the
 * session's maxHours, and durationExceededEvent is raised at most once in the view model's life.
 */
package com.drarivia.enterprisebenefits.features.buc.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drarivia.sdk.caremodules.UserSession
import ii.LiveDataEvent
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Date
import java.util.Locale
import booking.BookingType
import rc.ViewIds
import u90.DateFormatter
import timepicker.TimeRange

class BucDateTimeViewModel : ViewModel() {

    var isMultipleDayBooking = false
    var selectedStartTime: LocalTime? = null
    var selectedEndTime: LocalTime? = null
    var isInitialized = false

    /**
     * The default window, 8:00 to 17:00, given to both selected times when the type changes after
     * the first call.
     */
    private val timeRange = TimeRange(LocalTime.of(8,0), LocalTime.of(17,0))

    private val selectedStartDate = MutableLiveData<LocalDate?>()
    val selectedStartDateView: LiveData<LocalDate?> = selectedStartDate

    private val selectedEndDate = MutableLiveData<LocalDate?>()
    val selectedEndDateView: LiveData<LocalDate?> = selectedEndDate

    private val timeRangeLiveData = MutableLiveData<TimeRange>()
    val timeRangeLiveDataView: LiveData<TimeRange> = timeRangeLiveData

    private val bookingTypeLiveData = MutableLiveData<BookingType>()
    val bookingTypeLiveDataView: LiveData<BookingType> = bookingTypeLiveData
    val optionEvent = LiveDataEvent<Boolean>()
    val optionEventView = optionEvent

    private val isValidLiveData = MutableLiveData<Boolean>()
    val isValidLiveDataView: LiveData<Boolean> = isValidLiveData

    private val durationExceededEvent = LiveDataEvent<Boolean>()
    val durationExceededEventView = durationExceededEvent

    private val formattedDateLiveData = MutableLiveData<String>()
    val formattedDateLiveDataView: LiveData<String> = formattedDateLiveData

    private val dateFormat = "yyyy-MM-dd"
    private val timeFormat = "HH:mm"


    /**
     * The value is a radio button's view id; any id other than the two named ones selects
     * overnight.
     */
    fun onBookingTypeChanged(value: Int) {
        when (value) {
            ViewIds.rdBtnSingleDayBooking -> {
                // A single day has no end date, so a date left over from a multi-day choice is
                // dropped.
                selectedEndDate.value = null
                bookingTypeLiveData.value = BookingType.SINGLE_DAY
                isMultipleDayBooking = false

                // Skipped on the first call, so times already chosen survive the radio group's
                // initial setup.
                if (isInitialized) {
                    timeRangeLiveData.value = timeRange
                    selectedStartTime = timeRange.start
                    selectedEndTime = timeRange.end
                }
            }

            ViewIds.rdBtnMultipleDayBooking -> {
                bookingTypeLiveData.value = BookingType.MULTIPLE_DAY
                isMultipleDayBooking = true

                if (isInitialized) {
                    timeRangeLiveData.value = timeRange
                    selectedStartTime = timeRange.start
                    selectedEndTime = timeRange.end
                }
            }

            else -> {
                // Overnight keeps the times already chosen, unlike the other two types.
                selectedEndDate.value = null
                bookingTypeLiveData.value = BookingType.OVERNIGHT
                isMultipleDayBooking = false
            }
        }

        isInitialized = true
        updateState()
    }


    /**
     * A null date returns emptyString. Otherwise the date's ISO text is parsed again and shown
     * like "Mon, Jan 5" in US English.
     */
    fun formatDate(emptyString: String, date: LocalDate?): String {
        return date?.let {
            val input = SimpleDateFormat(dateFormat, Locale.US)
            val output = SimpleDateFormat("E, MMM d", Locale.US)
            output.format(input.parse(date.toString()) ?: Date())
        } ?: emptyString
    }

    fun updateState() {
        // Overnight is valid only when the end time is earlier than the start, so 20:00 to 07:00
        // passes and 20:00 to 21:00 fails. Single-day and multi-day only need the fields present.
        isValidLiveData.value = when (bookingTypeLiveData.value) {
            BookingType.MULTIPLE_DAY -> selectedStartDate.value != null && selectedEndDate.value != null &&
                    selectedStartTime != null && selectedEndTime != null

            BookingType.OVERNIGHT -> selectedStartDate.value != null && selectedStartTime != null &&
                    selectedEndTime?.isBefore(selectedStartTime) == true

            else -> selectedStartDate.value != null && selectedStartTime != null &&
                    selectedEndTime != null
        }
        // This check runs only until the event first fires, so the warning is raised once. It is
        // skipped while the start date or either time is unset.
        if (durationExceededEvent.value == null && selectedStartDate.value != null &&
            selectedStartTime != null && selectedEndTime != null) {
            // Uses the session's zone when it names one, else the device's.
            val zoneId = UserSession.current().zoneId()?.let { ZoneId.of(it) } ?: ZoneId.systemDefault()
            val startTimeZone = ZonedDateTime.of(
                LocalDateTime.of(
                    selectedStartDate.value!!,
                    selectedStartTime
                ), zoneId
            ).withZoneSameInstant(ZoneOffset.UTC)
            val endDate = when (bookingTypeLiveData.value) {
                // A multi-day span without an end date is measured on the start date.
                BookingType.MULTIPLE_DAY -> selectedEndDate.value ?: selectedStartDate.value!!

                // An end later than the start stays on the same day; otherwise it falls on the
                // next day, so 20:00 to 07:00 spans 11 hours.
                BookingType.OVERNIGHT -> if (selectedEndTime!!.isAfter(selectedStartTime)) {
                    selectedStartDate.value!!
                } else {
                    selectedStartDate.value!!.plusDays(1)
                }

                else -> selectedStartDate.value!!
            }
            val endTimeZone = ZonedDateTime.of(
                LocalDateTime.of(
                    endDate,
                    selectedEndTime
                ), zoneId
            ).withZoneSameInstant(ZoneOffset.UTC)
            // Both ends are the same instants expressed in UTC, so the minutes are real elapsed
            // time. A span across a daylight-saving change therefore differs by an hour from the
            // clock times.
            val repetition = Duration.between(startTimeZone, endTimeZone).toMinutes()
            BucDateTimeViewModel::class.simpleName // class name lookup, result unused
            DateFormatter.log("Duration:$repetition")
            // With maxHours 10 the limit is 600 minutes, so the 660-minute overnight span above
            // raises the event; exactly 600 does not.
            if (repetition > Duration.ofHours(UserSession.current().maxHours()).toMinutes()) {
                durationExceededEvent.value = true
            }
        }
    }
}
