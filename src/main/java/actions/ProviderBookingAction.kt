package actions

/** Open the caregiver's bookings. */
object ProviderBookingAction : DashboardAction
