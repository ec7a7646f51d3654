package com.drarivia.sdk.careui.common.lifecycleobservers

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Push messaging's view of an activity's resume (called by its generated adapter); it reaches no service here. */
class FcmObserver : LifecycleObserver {
    fun onResume(owner: LifecycleOwner) {
    }
}
