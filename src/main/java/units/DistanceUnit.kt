package units

/** The unit of a booking's distance to the caregiver; NONE while no distance is known. */
enum class DistanceUnit {
    NONE
}
