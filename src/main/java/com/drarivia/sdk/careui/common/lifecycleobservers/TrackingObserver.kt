package com.drarivia.sdk.careui.common.lifecycleobservers

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Screen tracking of an activity; the activity names its screen here, and the start is seen by its generated adapter. */
class TrackingObserver : LifecycleObserver {
    @JvmField
    var screenName: String? = null

    fun onStart(owner: LifecycleOwner) {
    }
}
