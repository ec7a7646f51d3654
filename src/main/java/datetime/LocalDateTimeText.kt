package datetime

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

/** A server time ("2024-05-01T09:30:00", with or without an offset, or a date alone); null for one it can't read. */
fun String.toLocalDateTime(): LocalDateTime? = try {
    LocalDateTime.parse(this)
} catch (e: DateTimeParseException) {
    try {
        OffsetDateTime.parse(this).toLocalDateTime()
    } catch (e: DateTimeParseException) {
        try { LocalDate.parse(this).atStartOfDay() } catch (e: DateTimeParseException) { null }
    }
}
