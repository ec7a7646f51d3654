package com.drarivia.backgroundcheck.screening.listeners

import android.content.Intent
import androidx.lifecycle.Observer
import app.attribute.result.ServerStatus
import com.drarivia.backgroundcheck.screening.viewmodel.ScreeningViewModel
import com.drarivia.safety.carecheck.view.ProviderScreeningActivity

/** The SSN trace request as the server took it: the screening is complete, or the server's message. */
class SsnObserver(private val activity: ProviderScreeningActivity) : Observer<ScreeningViewModel.StepResult> {
    override fun onChanged(value: ScreeningViewModel.StepResult) {
        if (value.status != ServerStatus.OK) {
            activity.showError(value.error)
            return
        }
        activity.startActivity(Intent().setClassName(activity, "com.drarivia.safety.carecheck.view.ProviderScreeningCompleteActivity"))
        activity.finish()
    }
}
