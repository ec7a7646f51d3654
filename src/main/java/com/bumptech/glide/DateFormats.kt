package com.bumptech.glide

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's date and time texts: the server's timestamps and dates read into dates, and times turned
 * between the server's 24-hour form ("14:30") and the shown 12-hour form ("2:30 PM", or "2:30PM"
 * without the space).
 */
object DateFormats {

    private const val SERVER_TIMESTAMP = "yyyy-MM-dd'T'HH:mm:ss"
    private const val SERVER_TIME = "HH:mm"

    /** A server timestamp, or null when it is empty or does not match. */
    @JvmStatic
    fun parseDate(text: String?): Date? = parseDateWithFormat(text, SERVER_TIMESTAMP)

    /** The text read in the pattern, or null when it is empty or does not match. */
    @JvmStatic
    fun parseDateWithFormat(text: String?, pattern: String): Date? {
        if (text.isNullOrEmpty()) {
            return null
        }
        return try {
            SimpleDateFormat(pattern, Locale.US).parse(text)
        } catch (e: ParseException) {
            null
        }
    }

    /** A time written in one pattern, written again in another; null when it does not match. */
    @JvmStatic
    fun convertFormat(text: String?, fromPattern: String, toPattern: String): String? =
        parseDateWithFormat(text, fromPattern)?.let { SimpleDateFormat(toPattern, Locale.US).format(it) }

    /** The server's 24-hour time as shown, with or without the space before AM/PM; "" when it does not match. */
    @JvmStatic
    fun to12HrString(time: String?, addspace: Boolean): String =
        convertFormat(time, SERVER_TIME, if (addspace) "h:mm a" else "h:mma") ?: ""

    /** A shown time, with or without the space before AM/PM, as the server's 24-hour time; "" when it does not match. */
    @JvmStatic
    fun to24HRString(time: String?): String =
        convertFormat(time, "h:mm a", SERVER_TIME) ?: convertFormat(time, "h:mma", SERVER_TIME) ?: ""
}
