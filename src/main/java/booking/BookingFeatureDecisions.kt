package booking

/** Which of the booking screens' variants is on. */
class BookingFeatureDecisions {
    /**
     * The order summary drawn in compose with its premium offer, in place of the legacy summary segment. The app's
     * flag list (FeatureFlag2) names no flag for it, so the legacy segment shows.
     */
    fun isNewOrderSummaryEnabled(): Boolean = false
}
