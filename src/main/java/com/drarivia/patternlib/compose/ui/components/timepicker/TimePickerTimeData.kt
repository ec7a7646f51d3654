/*
 * Holds a 12-hour clock time as display strings and converts it to and from java.time values,
 * formatting with Locale.US so the AM/PM marker is English.
 */
package com.drarivia.patternlib.compose.ui.components.timepicker

import java.time.LocalDateTime
import java.time.OffsetTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

class TimePickerTimeData private constructor(
    val hour: String,
    val minute: String,
    val ampm: String
) {
    companion object {
        /**
         * The 8:00 AM start time used when a caller gives none.
         */
        fun default() = TimePickerTimeData("8","00","AM")

        fun withDateTime(time: LocalDateTime): TimePickerTimeData {
            // The colon before the marker lets one split give hour, minute and marker; for
            // example, 14:05 gives "2:05:PM".
            val formatter = DateTimeFormatter.ofPattern("h:mm:a", Locale.US)
            val localeTime = time.format(formatter)
            val spl = localeTime.split(":")
            if (spl.size >= 3) {
                return TimePickerTimeData(spl[0].toInt().toString(), spl[1], spl[2])
            }

            return TimePickerTimeData("0", "0", "AM")
        }

        fun withTime(time: OffsetTime): TimePickerTimeData {
            val formatter = DateTimeFormatter.ofPattern("h:mm a", Locale.US)
            val localeTime = time.format(formatter)
            val spl = localeTime.split(":")
            // Locale.US gives a form like "2:05 PM", with a space
            // before the marker.
            val ml = spl[1].split(" ")
            return TimePickerTimeData(spl[0].toInt().toString(), ml[0], ml[1])
        }
    }

    fun getOffsetTime(): OffsetTime {
        // Converts to 24-hour time: 12 AM gives 0, 3 PM gives 15 and 12 PM stays 12. Any marker
        // not starting with AM counts as PM.
        val hr = if(ampm.startsWith("AM", ignoreCase = true)) {
            if(hour.toInt() == 12) 0 else hour.toInt()
        } else if(hour.toInt() == 12) 12 else {
            12 + hour.toInt()
        }
        // Seconds and nanos are zero and the offset is UTC.
        return OffsetTime.of(hr, minute.toInt(), 0, 0, ZoneOffset.UTC)
    }
}
