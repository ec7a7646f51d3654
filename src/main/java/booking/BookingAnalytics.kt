/*
 * Each dashboard logger callback becomes exactly one trackCardEvent call. Booking card taps go
 * under "Booking Card" with a fixed "action" string, and availability card taps go under
 * "Availability Card".
 */
package booking

import analytics.Analytics
import logging.DashboardLogger

/** What the dashboard's booking and availability cards tell analytics, as card events. */
class BookingAnalytics(private val analytics: Analytics) : DashboardLogger {
    override fun logProviderAvailabilityClicked() = analytics.trackCardEvent("Booking Card", mapOf("action" to "add availability"))

    override fun logBookSitterClicked() = analytics.trackCardEvent("Booking Card", mapOf("action" to "book a sitter"))

    /**
     * Unlike the fixed-action events, this one sends the caller's CTA label, action and module as
     * given.
     */
    override fun logBookingCtaClicked(ctaLabel: String, ctaAction: String, moduleLabel: String) =
        analytics.trackCardEvent("Booking Card", mapOf("cta" to ctaLabel, "action" to ctaAction, "module" to moduleLabel))

    override fun logCheckBookingsClicked() = analytics.trackCardEvent("Booking Card", mapOf("action" to "check bookings"))

    /**
     * The boolean is sent as the text "true" or "false", so every attribute value here is a
     * string.
     */
    override fun logCardClick(cardName: String, action: String, isSetupDismiss: Boolean) =
        analytics.trackCardEvent("Availability Card", mapOf("card" to cardName, "action" to action, "setup_dismissed" to isSetupDismiss.toString()))
}
