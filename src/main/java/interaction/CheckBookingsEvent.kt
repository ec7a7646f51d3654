package interaction

/** Open the member's bookings (the check-bookings card). */
object CheckBookingsEvent : InteractionData
