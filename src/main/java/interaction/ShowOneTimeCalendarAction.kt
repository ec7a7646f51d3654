package interaction

/** Open the one-time availability calendar (set up bookings). */
object ShowOneTimeCalendarAction : InteractionData
