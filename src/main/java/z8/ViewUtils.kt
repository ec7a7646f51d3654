package z8

import u90.DateFormatter
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Texts the booking rows show. */
object ViewUtils {

    /**
     * A booking's dates and times as one line: "Tue, Mar 5, 9:00 AM - 12:00 PM" within a day,
     * "Tue, Mar 5, 9:00 AM - Thu, Mar 7, 5:00 PM" across days; with [withYear] the dates carry the
     * year, without [withTime] the times are left out. Dates are "yyyy-MM-dd" (a time after them
     * is ignored), times "HH:mm" or "h:mm a".
     */
    @JvmStatic
    fun formatDateRange(
        startDate: String, startTime: String, endDate: String, endTime: String, withYear: Boolean, withTime: Boolean
    ): String {
        val day = DateTimeFormatter.ofPattern(if (withYear) "EEE, MMM d, yyyy" else "EEE, MMM d", Locale.US)
        val start = LocalDate.parse(startDate.take(10))
        val end = LocalDate.parse(endDate.take(10))
        val from = start.format(day) + if (withTime) ", " + DateFormatter.formatTime(startTime) else ""
        val until = if (withTime) DateFormatter.formatTime(endTime) else ""
        return when {
            start == end && withTime -> "$from - $until"
            start == end -> from
            withTime -> "$from - ${end.format(day)}, $until"
            else -> "$from - ${end.format(day)}"
        }
    }
}
