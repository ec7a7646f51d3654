package com.drarivia.sdk.careui.common.lifecycleobservers

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import analytics.AnalyticsTracker

/** Screen tracking of an activity; the activity names its screen here, and the start is seen by its generated adapter. */
class TrackingObserver : LifecycleObserver {
    @JvmField
    var screenName: String? = null

    /** The app's tracker, through which the activity's own events (such as a logout) are sent. */
    @JvmField
    val tracker: AnalyticsTracker = AnalyticsTracker.getInstance()

    fun onStart(owner: LifecycleOwner) {
    }
}
