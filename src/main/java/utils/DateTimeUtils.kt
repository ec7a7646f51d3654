package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date texts turned from one pattern to another (US locale), as the search screens show them. */
object DateTimeUtils {
    @JvmStatic
    fun parseDate(text: String?, pattern: String): Date = SimpleDateFormat(pattern, Locale.US).parse(text ?: "")!!

    /** [text] in [from] written again in [to]; "9:00" from "2026-12-21T09:00" with "hh:mm a" gives "09:00 AM". */
    @JvmStatic
    fun convertDateFormat(text: String?, from: String, to: String): String =
        SimpleDateFormat(to, Locale.US).format(parseDate(text, from))
}
