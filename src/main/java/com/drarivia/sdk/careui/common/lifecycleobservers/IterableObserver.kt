package com.drarivia.sdk.careui.common.lifecycleobservers

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** The messaging integration's view of an activity (called by its generated adapter); it reaches no service here. */
class IterableObserver : LifecycleObserver {
    fun onCreate(owner: LifecycleOwner) {
    }

    fun onResume(owner: LifecycleOwner) {
    }

    fun onPause(owner: LifecycleOwner) {
    }
}
