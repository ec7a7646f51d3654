package availability;

/** What a day column of the availability calendar lets the member do: add availability, pick a booking time, or only look. */
public enum WorkingMode {
    ADD_AVAILABILITY_MODE,
    ADD_BOOKING_MODE,
    SHOW_AVAILABILITY_MODE
}
