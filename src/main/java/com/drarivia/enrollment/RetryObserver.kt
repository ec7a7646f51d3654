package com.drarivia.enrollment

import android.app.Activity
import androidx.lifecycle.Observer

/** The pages could not be had: the screen closes, so the step before can ask for them again. */
class RetryObserver(private val activity: Activity) : Observer<String> {
    override fun onChanged(value: String) {
        activity.finish()
    }
}
