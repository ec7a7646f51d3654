package u90

import android.util.Log
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/**
 * Date and time text of the screens: dates in a pattern the caller names, times as "h:mm a" (the pickers' and the
 * server's "HH:mm" both read), and the span between two picked times.
 */
object DateFormatter {

    private const val TAG = "DateFormatter"
    private val TIME_PATTERNS = arrayOf("h:mm a", "HH:mm:ss", "HH:mm")

    /** A Date, epoch millis, LocalDate or LocalDateTime in [pattern]; "" for null. */
    @JvmStatic
    fun formatDate(date: Any?, pattern: String): String = when (date) {
        null -> ""
        is Date -> SimpleDateFormat(pattern, Locale.US).format(date)
        is Long -> SimpleDateFormat(pattern, Locale.US).format(Date(date))
        is LocalDate -> date.format(DateTimeFormatter.ofPattern(pattern, Locale.US))
        is LocalDateTime -> date.format(DateTimeFormatter.ofPattern(pattern, Locale.US))
        is String -> parseAny(date)?.let { SimpleDateFormat(pattern, Locale.US).format(it) } ?: date
        else -> date.toString()
    }

    /** Opens the platform's time picker on the calendar's time, titled; the listener hears the time set. */
    @JvmStatic
    fun showTimePicker(titleRes: Int, calendar: java.util.Calendar, activity: android.app.Activity,
            listener: android.app.TimePickerDialog.OnTimeSetListener) {
        val dialog = android.app.TimePickerDialog(activity, listener, calendar.get(java.util.Calendar.HOUR_OF_DAY),
            calendar.get(java.util.Calendar.MINUTE), false)
        dialog.setTitle(titleRes)
        dialog.show()
    }

    /** The same as [formatDate], as the profile's safety card names it. */
    @JvmStatic
    fun format(date: Any?, pattern: String): String = formatDate(date, pattern)

    /** [text] read with [pattern]; throws ParseException where it doesn't match. */
    @JvmStatic
    fun parseDate(text: String?, pattern: String): Date = SimpleDateFormat(pattern, Locale.US).parse(text)!!

    /** [text] read with [pattern], or null where it is empty or doesn't match. */
    @JvmStatic
    fun parse(text: String?, pattern: String): Date? =
        if (text.isNullOrEmpty()) null else runCatching { SimpleDateFormat(pattern, Locale.US).parse(text) }.getOrNull()

    /** [text] from pattern [from] to pattern [to]; the text as it is where it doesn't match [from]. */
    @JvmStatic
    fun changeFormat(text: String, from: String, to: String): String = convertTime(text, from, to) ?: text

    /** [text] from pattern [from] to pattern [to]; null where it doesn't match [from]. */
    @JvmStatic
    fun convertTime(text: String, from: String, to: String): String? =
        parse(text, from)?.let { SimpleDateFormat(to, Locale.US).format(it) }

    /** A time of day as "h:mm a": from a Date, LocalDateTime, LocalTime or a "HH:mm"/"h:mm a" text. */
    @JvmStatic
    fun formatTime(time: Any?): String? {
        val out = DateTimeFormatter.ofPattern("h:mm a", Locale.US)
        return when (time) {
            null -> null
            is LocalDateTime -> time.format(out)
            is LocalTime -> time.format(out)
            is Date -> time.toInstant().atZone(ZoneId.systemDefault()).toLocalTime().format(out)
            is String -> parseTime(time)?.format(out) ?: time
            else -> time.toString()
        }
    }

    /** A time of day as "HH:mm" (24 hours), from "h:mm a" or "HH:mm"; "" for null or empty. */
    @JvmStatic
    fun normalizeTime(time: String?): String {
        if (time.isNullOrEmpty()) return ""
        return parseTime(time)?.format(DateTimeFormatter.ofPattern("HH:mm", Locale.US)) ?: time
    }

    /** Hours between two times of day, whichever comes first; 0 where one is missing or unreadable. */
    @JvmStatic
    fun hoursBetween(start: String?, end: String?): Double {
        val a = start?.let { parseTime(it) } ?: return 0.0
        val b = end?.let { parseTime(it) } ?: return 0.0
        return Math.abs(b.toSecondOfDay() - a.toSecondOfDay()) / 3600.0
    }

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    private fun parseTime(text: String): LocalTime? {
        val t = text.trim().uppercase(Locale.US)
        for (p in TIME_PATTERNS) {
            val parsed = runCatching { LocalTime.parse(t, DateTimeFormatter.ofPattern(p, Locale.US)) }.getOrNull()
            if (parsed != null) return parsed
        }
        return null
    }

    private fun parseAny(text: String): Date? =
        parse(text, "yyyy-MM-dd'T'HH:mm:ss") ?: parse(text, "yyyy-MM-dd'T'HH:mm") ?: parse(text, "yyyy-MM-dd")
}
