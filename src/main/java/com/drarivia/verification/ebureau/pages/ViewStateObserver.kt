package com.drarivia.verification.ebureau.pages

import android.app.Activity
import androidx.lifecycle.Observer

/** The identity check's answer to a verification step: once verified, the step ends with RESULT_OK for its caller. */
class ViewStateObserver(private val activity: Activity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
