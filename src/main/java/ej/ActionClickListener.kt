package ej

import analytics.AnalyticsTracker

/** The paid-basic intro's screen tracking: the app's tracker and the event its screens log when shown. */
object ActionClickListener {
    @JvmField
    val tracker: AnalyticsTracker = AnalyticsTracker.getInstance()

    const val eventSource = "Screen Viewed"
}
