/*
 * Models a caregiver booking summary parsed from org.json and renders it as a one-line schedule
 * label. Timestamps go through parseDateTime, which keeps the wall-clock time in the string and
 * drops its offset. getSchedule formats those local times with the companion's fixed patterns.
 */
package com.drarivia.sdk.models

import booking.CaregiverBookingStatus
import booking.InstantBookingType
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

data class BookingLite(
    val bookingId: String,
    val startTime: LocalDateTime,
    val endTime: LocalDateTime,
    val expiryTime: LocalDateTime?,
    val status: CaregiverBookingStatus,
    val instantBookingType: InstantBookingType? = null,
) {

    /**
     * Same-day bookings show one date, then the time range: 9:00 to 17:00 gives "Booking · <day> ·
     * <month dd> · 9:00 AM–5:00 PM". Multi-day bookings show both dates before the times.
     */
    fun getSchedule(): String {
        val sb = kotlin.text.StringBuilder("Booking")
        sb.append(DOT)
        if (startTime.toLocalDate() == endTime.toLocalDate()) {
            sb.append(startTime.format(BookingLite.Companion.START_DATE))
            sb.append(DOT)
            // Uppercasing forces the am/pm marker to AM/PM whatever case the locale's formatter
            // produces.
            sb.append(startTime.format(BookingLite.Companion.HMA_TIME).uppercase(Locale.getDefault()))
            sb.append("–")
            sb.append(endTime.format(BookingLite.Companion.HMA_TIME).uppercase(Locale.getDefault()))
        } else {
            sb.append(startTime.format(BookingLite.Companion.START_DATE))
            sb.append("–")
            sb.append(endTime.format(BookingLite.Companion.END_DATE))
            sb.append(DOT)
            sb.append(startTime.format(BookingLite.Companion.HMA_TIME).uppercase(Locale.getDefault()))
            sb.append("–")
            sb.append(endTime.format(BookingLite.Companion.HMA_TIME).uppercase(Locale.getDefault()))
        }
        return sb.toString()
    }

    companion object {
        private val START_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE · MMM dd")
        private val END_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM dd")
        private val HMA_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("h:mm a")
        /**
         * Expects three fractional digits and a numeric offset such as +0000.
         */
        private val ZONED_DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        private const val DOT = " · "
        private fun parseDateTime(dateTime: String): LocalDateTime {
            return ZonedDateTime.parse(dateTime, BookingLite.Companion.ZONED_DATE_TIME).toLocalDateTime()
        }

        /**
         * Throws JSONException when status, startTime, endTime or bookingId is missing. An unknown
         * status or a malformed timestamp throws from valueOf or parse instead. instantBookingType
         * is never read and stays null.
         */
        @Throws(JSONException::class)
        fun fromJson(json: JSONObject): BookingLite {
            return BookingLite(
                    status = CaregiverBookingStatus.valueOf(json.getString("status")),
                    startTime = parseDateTime(json.getString("startTime")),
                    endTime = parseDateTime(json.getString("endTime")),
                    expiryTime = json.takeUnless { it.isNull("expiryTime") }?.optString("expiryTime")?.takeIf { it.isNotEmpty() }?.let { parseDateTime(it) },
                    bookingId = json.getString("bookingId")
            )
        }
    }
}
