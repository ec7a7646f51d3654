package datetime

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** The server's date form, e.g. "2024-05-01", as the attribute pages send and read it. */
fun LocalDateTime.toDateString(): String = format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))

/** The date as shown in the attribute pages' messages, e.g. "May 1". */
fun LocalDateTime.toDisplayString(): String = format(DateTimeFormatter.ofPattern("MMM d"))
