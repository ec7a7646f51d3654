package booking

/** How a booking spans its days: one day, several days, overnight (the end time falls on the next day), or none chosen. */
enum class BookingType : BookingTypeOption {
    SINGLE_DAY,
    MULTIPLE_DAY,
    OVERNIGHT,
    NONE,
}
