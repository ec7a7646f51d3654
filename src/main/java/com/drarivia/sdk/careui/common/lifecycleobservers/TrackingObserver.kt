package com.drarivia.sdk.careui.common.lifecycleobservers

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import analytics.AnalyticsTracker
import analytics3.EventTracker

/** Screen tracking of an activity; the activity names its screen here, and the start is seen by its generated adapter. */
class TrackingObserver : LifecycleObserver {
    @JvmField
    var screenName: String? = null

    /** The app's tracker, through which the activity's own events (such as a logout) are sent. */
    @JvmField
    val tracker: AnalyticsTracker = AnalyticsTracker.getInstance()

    /** The event sent when the screen starts (BaseActivity.setOnScreenLoadAmplitudeEvent); none while null. */
    @JvmField
    var screenLoadEvent: String? = null

    /** The properties sent with it; the screen name when null. */
    @JvmField
    var screenLoadAttributes: Map<String, *>? = null

    fun onStart(owner: LifecycleOwner) {
        val event = screenLoadEvent ?: return
        if (event != "SkipAmplitudeScreenTracking") {
            EventTracker.getInstance().trackEventWithParams(event, screenLoadAttributes ?: mapOf("screen_name" to screenName))
        }
    }
}
