package dq

/** Where a booking stands on its day (the booking's sub-status). */
enum class BookingState {
    IN_PROGRESS,
    PROVIDER_ON_THE_WAY,
    PROVIDER_RUNNING_LATE,
    PAYMENT_RECEIPT,
}
