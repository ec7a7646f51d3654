package utils

import java.text.SimpleDateFormat
import java.util.Locale

/** The backup-care screens' texts made from a booking's parts. */
object ViewUtils {

    /**
     * The booking's schedule as the instant-book search shows it: each date with its time, read in [timePattern] and
     * shown on the 12-hour clock ("04/02/2027 9:00 AM - 04/02/2027 5:00 PM"); empty while the booking has no start date.
     */
    @JvmStatic
    fun formatSchedule(startDate: String, startTime: String, endDate: String, endTime: String, timePattern: String): String {
        if (startDate.isEmpty()) return ""
        fun time(text: String) = runCatching {
            SimpleDateFormat("h:mm a", Locale.US).format(SimpleDateFormat(timePattern, Locale.US).parse(text)!!)
        }.getOrDefault(text)
        return "$startDate ${time(startTime)} - $endDate ${time(endTime)}"
    }
}
