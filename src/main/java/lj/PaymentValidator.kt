package lj

import java.text.SimpleDateFormat
import java.util.Locale

/** Checks a booking's dates (MM/dd/yyyy) and times (HH:mm) before it is paid for. */
object PaymentValidator {

    private fun date(text: String?) = text?.let { runCatching { format("MM/dd/yyyy").parse(it) }.getOrNull() }

    private fun time(text: String?) = text?.let { runCatching { format("HH:mm").parse(it) }.getOrNull() }

    private fun format(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }

    /** A date that can be read. */
    fun isValidDate(date: String?): Boolean = date(date) != null

    /** Both times can be read and the end comes after the start. */
    fun isValidTimeRange(start: String?, end: String?): Boolean {
        val from = time(start) ?: return false
        val to = time(end) ?: return false
        return to.after(from)
    }

    /** Both dates can be read and the end is not before the start. */
    fun isValidDateRange(start: String?, end: String?): Boolean {
        val from = date(start) ?: return false
        val to = date(end) ?: return false
        return !to.before(from)
    }
}
