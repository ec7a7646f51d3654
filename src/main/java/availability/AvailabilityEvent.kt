package availability

import java.time.LocalDate
import java.time.LocalTime

/** One stretch of a caregiver's availability on a day, as the profile's book button picks it (eventId: none yet). */
data class AvailabilityEvent(
    val date: LocalDate,
    val startTime: LocalTime,
    val endTime: LocalTime,
    val eventId: String?
)
