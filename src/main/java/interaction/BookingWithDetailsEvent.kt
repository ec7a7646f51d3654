package interaction

import bookingpreview.BookingDetails

/** Open this booking with the details the card already holds. */
class BookingWithDetailsEvent(val details: BookingDetails, val bookingId: String) : InteractionData
