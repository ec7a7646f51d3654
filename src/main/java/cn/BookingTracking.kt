package cn

import analytics.AnalyticsTracker

object BookingTracking {
    /** Records that a booking request went out, as its confirmation opens. */
    @JvmStatic
    fun init() {
        AnalyticsTracker.getInstance().track("Booking Request Sent")
    }

    /** The Hoopla confirmation's name for [init]. */
    @JvmStatic
    fun initialize() = init()
}
