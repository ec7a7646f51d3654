package com.drarivia.sdk.datetime.util

import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId

/** The server's date-times, read in the zone the screen sets (the member's, or the device's). */
object DateTimeUtil {
    var zone: ZoneId = ZoneId.systemDefault()

    /** An ISO date-time: with an offset, turned into [zone]; without one, as it stands. */
    fun toLocalDateTime(dateTime: String): LocalDateTime =
        runCatching { OffsetDateTime.parse(dateTime).atZoneSameInstant(zone).toLocalDateTime() }
            .getOrElse { LocalDateTime.parse(dateTime) }
}
