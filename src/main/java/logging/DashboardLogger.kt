package logging

/**
 * What the booking and availability cards tell analytics: b the add-availability tap, d the
 * book-a-sitter tap, f the check-bookings tap, e a booking card's CTA (its label, action and the
 * module's name) and logCardClick an availability card's tap (card, action, whether it dismisses setup).
 */
interface DashboardLogger {
    fun b()
    fun d()
    fun e(ctaLabel: String, ctaAction: String, moduleLabel: String)
    fun f()
    fun logCardClick(cardName: String, action: String, isSetupDismiss: Boolean)

    // The Hoopla booking card's names for the same four taps.
    fun logProviderAvailabilityClicked() = b()
    fun logBookSitterClicked() = d()
    fun logBookingCtaClicked(ctaLabel: String, ctaAction: String, moduleLabel: String) = e(ctaLabel, ctaAction, moduleLabel)
    fun logCheckBookingsClicked() = f()
}
