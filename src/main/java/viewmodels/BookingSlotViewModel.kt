package viewmodels

/** The slot selection screen's name for the booking view model its date and time steps share. */
typealias BookingSlotViewModel = booking.HooplaBookingViewModel
