package timeslots

import com.drarivia.sdk.models.FormatType
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Times of day for the booking time wheels. */
object WorkingMode {
    /** Every half hour from start to end, both included, in the given format. */
    @JvmStatic
    fun buildTimeList(start: LocalDateTime, end: LocalDateTime, format: FormatType): ArrayList<String> {
        val formatter = DateTimeFormatter.ofPattern(format.value, Locale.US)
        val times = ArrayList<String>()
        var time = start
        while (!time.isAfter(end)) {
            times.add(time.format(formatter))
            time = time.plusMinutes(30)
        }
        return times
    }
}
