package com.drarivia.sdk.careui.common.lifecycleobservers

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Firebase's view of an activity's creation (called by its generated adapter); it reaches no service here. */
class FirebaseObserver : LifecycleObserver {
    fun onCreate(owner: LifecycleOwner) {
    }
}
