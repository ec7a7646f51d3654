package actions

/** Open a booking's details. */
class ViewBookingAction(val bookingId: String) : DashboardAction
