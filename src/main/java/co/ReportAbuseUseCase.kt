package co

/** Reporting the family of a booking, which ProviderBookingDetailsViewModel holds for the screen. */
class ReportAbuseUseCase
