package logging

/**
 * What the booking and availability cards tell analytics: the add-availability tap, the book-a-sitter tap, the
 * check-bookings tap, a booking card's CTA (its label, action and the module's name) and logCardClick an
 * availability card's tap (card, action, whether it dismisses setup).
 */
interface DashboardLogger {
    fun logProviderAvailabilityClicked()
    fun logBookSitterClicked()
    fun logBookingCtaClicked(ctaLabel: String, ctaAction: String, moduleLabel: String)
    fun logCheckBookingsClicked()
    fun logCardClick(cardName: String, action: String, isSetupDismiss: Boolean)
}
