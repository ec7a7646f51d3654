package no

/** The kind of care a booking request is for, as its service details tell it. */
enum class ServiceType {
    CHILD_CARE_SERVICE,
    PET_CARE_SERVICE,
    UNKNOWN
}
