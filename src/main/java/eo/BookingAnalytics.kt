package eo

/** The booking screens' analytics, which ProviderBookingDetailsViewModel holds. */
class BookingAnalytics
