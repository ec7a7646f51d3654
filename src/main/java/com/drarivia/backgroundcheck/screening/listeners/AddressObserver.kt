/*
 * Acts on the server's verdict for the address step. Any status but OK shows the server's error
 * and leaves the screen on this step. OK moves the screening activity on to the SSN step.
 */
package com.drarivia.backgroundcheck.screening.listeners

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.attribute.result.ServerStatus
import com.drarivia.backgroundcheck.R
import com.drarivia.backgroundcheck.screening.viewmodel.ScreeningViewModel
import com.drarivia.patternlib.hoopla.StepProgressBar
import com.drarivia.safety.carecheck.view.ProviderScreeningActivity

/** The address step as the server checked it: on to the SSN step, or the server's message. */
class AddressObserver(private val activity: ProviderScreeningActivity) : Observer<ScreeningViewModel.StepResult> {
    override fun onChanged(value: ScreeningViewModel.StepResult) {
        if (value.status != ServerStatus.OK) {
            activity.showError(value.error)
            return
        }
        // The third step has index 2. The progress bar goes to 5, and the Next button now reads as
        // the submit label because this is the last step.
        activity.currentStep = 2
        activity.findViewById<StepProgressBar>(R.id.step_progress_bar).setCurrentValue(5)
        activity.findViewById<ConstraintLayout>(R.id.containerStep2).visibility = View.GONE
        activity.findViewById<ConstraintLayout>(R.id.containerStep3).visibility = View.VISIBLE
        activity.findViewById<Button>(R.id.buttonNext).text = activity.getString(R.string.submit)
    }
}
