package com.drarivia.verification.ebureau.pages

import android.app.Activity
import androidx.lifecycle.Observer
import app.core.util.DateUtil

/** Ends the knowledge questions with RESULT_OK once passed; otherwise shows the server's message. */
class QuestionnaireResultConsumer(private val activity: Activity) : Observer<QuestionnaireResult> {
    override fun onChanged(value: QuestionnaireResult) {
        if (value.passed) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            DateUtil.showErrorDialog("", value.message, activity)
        }
    }
}
