package com.drarivia.sdk.careui.common.lifecycleobservers

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** The crash reporter's view of an activity's creation (called by its generated adapter); it reports nowhere here. */
class CrashlyticsObserver : LifecycleObserver {
    fun onCreate(owner: LifecycleOwner) {
    }
}
