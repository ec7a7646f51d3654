package bookingflow

/** The classic booking steps' name for the booking view model the Hoopla steps share. */
typealias BookingViewModel = booking.HooplaBookingViewModel
