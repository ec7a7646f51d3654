package interaction

/** Open the booking with this reservation id. */
class ShowBookingEvent(val reservationId: String?) : InteractionData
