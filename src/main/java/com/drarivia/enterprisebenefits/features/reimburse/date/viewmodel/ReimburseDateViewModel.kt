/*
 * Holds the date and time choices for the care-date screen and works out whether the member may
 * continue. Dates, booking type, time slot and validity are LiveData. startTime, endTime and
 * isMultipleDay are plain fields the activity writes directly, so updateValidity must follow any
 * change to them. setFromObject or setDefaults seeds the state, and each ends in
 * selectBookingType, which ends in updateValidity. updateValidity also compares the booked span
 * with the session's maximum booking hours and raises exceedsLimitLive the first time it is
 * exceeded.
 */
package com.drarivia.enterprisebenefits.features.reimburse.date.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import booking.BookingType
import booking.BookingTypeOption

import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.sdk.caremodules.UserSession

import ii.LiveDataEvent

import enterprise.ViewIds

import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

import vf.ReceiptRepository

class ReimburseDateViewModel(private val repository: ReceiptRepository = ReceiptRepository()) : ViewModel() {

    internal var startTime: LocalTime? = null
    internal var endTime: LocalTime? = null

    /**
     * Set only in selectBookingType, and true exactly when bookingTypeLive is MULTIPLE_DAY.
     */
    internal var isMultipleDay = false
    /**
     * Used as the start and end time when a booking type is picked and no time is set yet, e.g.
     * 8:00 to 17:00 is a 9 hour day.
     */
    val defaultHours = Pair(LocalTime.of(8, 0), LocalTime.of(17, 0))

    val startDate = MutableLiveData<LocalDate?>()
    val endDate = MutableLiveData<LocalDate?>()
    val timeSlotsLive = MutableLiveData<Pair<LocalTime, LocalTime>>()

    val bookingTypeLive = MutableLiveData<BookingTypeOption>()
    val singleDayBookingLive = LiveDataEvent<Boolean>()

    val canContinueLive = MutableLiveData<Boolean>()

    val validationLive = MutableLiveData<String?>()
    val exceedsLimitLive = LiveDataEvent<Boolean>()
    val warningsLive = MutableLiveData<String?>()

    /**
     * Both dates must be yyyy-MM-dd, as this screen writes them; any other form makes LocalDate.parse throw.
     */
    fun setFromObject(inputObject: ReimburseInputObject) {
        startDate.value = LocalDate.parse(inputObject.startDate, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault()))
        endDate.value = LocalDate.parse(inputObject.endDate, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault()))
        // The times come from defaultHours, not from the input object. timeSlotsLive is then
        // published by selectBookingType.
        startTime = defaultHours.first
        endTime = defaultHours.second
        selectBookingType(ViewIds.rdBtnSingleDayBooking)
    }

    fun setDefaults() {
        // Start is two days before today. endDate stays null until the member picks a range.
        startDate.value = LocalDate.now().minusDays(2)
        timeSlotsLive.value = defaultHours
        startTime = defaultHours.first
        endTime = defaultHours.second
        selectBookingType(ViewIds.rdBtnSingleDayBooking)
    }

    /**
     * Single-day clears the end date, while multiple-day keeps it. Both fill only the null times
     * from defaultHours, so a start of 9:00 with no end becomes 9:00 to 17:00, and timeSlotsLive
     * gets the same pair. An unknown id sets NONE and leaves the times and slot untouched.
     */
    internal fun selectBookingType(checkedId: Int) {
        val singleDay = ViewIds.rdBtnSingleDayBooking
        val multiDay = ViewIds.rdBtnMultipleDayBooking
        val timeSlots = timeSlotsLive
        val endDateLive = endDate
        val bookingTypeLiveValue = bookingTypeLive

        when (checkedId) {
            singleDay -> {
                endDateLive.value = null
                bookingTypeLiveValue.value = BookingType.SINGLE_DAY
                isMultipleDay = false
                timeSlots.value = Pair(startTime ?: defaultHours.first, endTime ?: defaultHours.second)
                startTime = startTime ?: defaultHours.first
                endTime = endTime ?: defaultHours.second
            }

            multiDay -> {
                bookingTypeLiveValue.value = BookingType.MULTIPLE_DAY
                isMultipleDay = true
                timeSlots.value = Pair(startTime ?: defaultHours.first, endTime ?: defaultHours.second)
                startTime = startTime ?: defaultHours.first
                endTime = endTime ?: defaultHours.second
            }

            else -> {
                endDateLive.value = null
                bookingTypeLiveValue.value = BookingType.NONE
                isMultipleDay = false
            }
        }
        updateValidity()
    }

    /**
     * A null date gives emptyString. Otherwise the ISO string is parsed into a java.util.Date and
     * shown as weekday, month abbreviation and day number in US English.
     */
    fun formatDate(emptyString: String, date: LocalDate?): String {
        return date?.let {
            val formatter = SimpleDateFormat("E, MMM d", Locale.US)
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)?.parse(date.toString())
            formatter.format(inputFormat ?: Date())
        } ?: emptyString
    }

    internal fun updateValidity() {
            // Multiple days need both dates. Every other type needs only the start date, and all
            // types need both times.
            canContinueLive.value = if (bookingTypeLive.value == BookingType.MULTIPLE_DAY) {
                startDate.value != null && endDate.value != null && startTime != null && endTime != null
            } else {
                startDate.value != null && startTime != null && endTime != null
            }
            // Requires a non-null startDate and startTime; the !! or LocalDateTime.of throws when
            // either is missing.
            if (exceedsLimitLive.value == null) {
                // Warn once if the booked time range is longer than the allowed number of hours
                val zoneId = (UserSession.getInstance() as UserSession).getTimeZoneId()
                    ?.let { zoneIdStr -> ZoneId.of(zoneIdStr) } ?: ZoneId.systemDefault()
                // Local wall-clock times in the member's zone are converted to UTC, so the
                // duration counts elapsed time even across a daylight-saving shift.
                val start = ZonedDateTime.of(
                    startDate.value!!.let {
                        LocalDateTime.of(
                            LocalDate.of(it.year, it.monthValue, it.dayOfMonth),
                            startTime
                        )
                    }, zoneId)
                    .withZoneSameInstant(ZoneOffset.UTC)
                // For NONE, an end time not after the start rolls to the next day, so 22:00 to
                // 06:00 spans 8 hours. A single day stays on one date, so an end before the start
                // gives a negative duration that never warns.
                val endDateToUse = when (bookingTypeLive.value) {
                    BookingType.MULTIPLE_DAY -> endDate.value ?: startDate.value!!
                    BookingType.NONE -> {
                        if (endTime!!.isAfter(startTime)) {
                            startDate.value!!
                        } else {
                            startDate.value!!.plusDays(1)
                        }
                    }
                    else -> startDate.value!!
                }
                val end = ZonedDateTime.of(
                    endDateToUse.let {
                        LocalDateTime.of(
                            LocalDate.of(it.year, it.monthValue, it.dayOfMonth),
                            endTime
                        )
                    }, zoneId)
                    .withZoneSameInstant(ZoneOffset.UTC)

                // Set warning if required
                val duration = Duration.between(start, end)
                // Compared in minutes. With a maximum of 12 hours (720 minutes), 8:00 to 17:00 on
                // one day is 540 and does not warn, while 8:00 to 17:00 on the next day is 1980
                // and does.
                if (duration.toMinutes() > Duration.ofHours((UserSession.getInstance() as UserSession).getMaxBookingHours()).toMinutes()) {
                    exceedsLimitLive.value = true
                }
            }
        }
}
