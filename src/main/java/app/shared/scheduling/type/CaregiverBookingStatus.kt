package app.shared.scheduling.type

/** Where a caregiver's booking stands: a family's request not yet answered, or accepted. */
enum class CaregiverBookingStatus {
    REQUESTED,
    ACCEPTED
}
