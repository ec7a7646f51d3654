package bookingstatus

/** Where a family's booking request stands with the caregivers it went to. */
enum class BookingRequestStatus {
    REQUESTED,
    ACCEPTED,
    DECLINED,
    EXPIRED,
    CANCELED,
    UNKNOWN__
}
