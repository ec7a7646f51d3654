package validation

import java.time.LocalDateTime

/** Checks on the time slots picked in the pattern library's time-slot selector. */
object validate {
    /**
     * Compares a slot's end time ("HH:mm", on startDate's day) with the next slot's start time
     * ("HH:mm", on endDate's day; "24:00" is the day's end). Positive when the end comes after the
     * next start, 0 when they are the same moment, negative otherwise.
     */
    @JvmStatic
    fun compareSlotTimes(end: String, nextStart: String, startDate: LocalDateTime, endDate: LocalDateTime): Int {
        val endAt = startDate.toLocalDate().atStartOfDay().plusMinutes(minutesOf(end))
        val nextStartAt = endDate.toLocalDate().atStartOfDay().plusMinutes(minutesOf(nextStart))
        return endAt.compareTo(nextStartAt)
    }

    private fun minutesOf(time: String): Long {
        val parts = time.split(":")
        return parts[0].toLong() * 60 + parts[1].toLong()
    }
}
