package cancel

/** What a cancellation covers: one booking (NONE), or a whole instant-book series by its contract. */
enum class BookingCancelType {
    NONE,
    CANCEL_IB_BOOKING_SERIES
}
