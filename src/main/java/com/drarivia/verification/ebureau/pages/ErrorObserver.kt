package com.drarivia.verification.ebureau.pages

import android.app.Activity
import androidx.lifecycle.Observer
import app.core.util.DateUtil

/** A verification step the identity check refused: the server's message is shown and the step stays. */
class ErrorObserver(private val activity: Activity) : Observer<String> {
    override fun onChanged(value: String) {
        DateUtil.showErrorDialog("", value, activity)
    }
}
