package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date in the given pattern (e.g. "MM/dd/yyyy"); no date gives an empty text. */
fun Date?.formatDate(pattern: String): String =
    if (this == null) "" else SimpleDateFormat(pattern, Locale.US).format(this)
