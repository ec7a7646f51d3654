/*
 * Acts on the server's verdict for the name step. A status other than OK shows its error and stays
 * on the step. OK advances the activity to the address step.
 */
package com.drarivia.backgroundcheck.screening.listeners

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.attribute.result.ServerStatus
import com.drarivia.backgroundcheck.R
import com.drarivia.backgroundcheck.screening.viewmodel.ScreeningViewModel
import com.drarivia.patternlib.hoopla.StepProgressBar
import com.drarivia.safety.carecheck.view.ProviderScreeningActivity

/** The name step as the server checked it: on to the address step, or the server's message. */
class NameObserver(private val activity: ProviderScreeningActivity) : Observer<ScreeningViewModel.StepResult> {
    override fun onChanged(value: ScreeningViewModel.StepResult) {
        if (value.status != ServerStatus.OK) {
            activity.showError(value.error)
            return
        }
        // Same steps as the address step, one position earlier: step index 1, progress value 4,
        // container 1 hidden and container 2 shown.
        activity.currentStep = 1
        activity.findViewById<StepProgressBar>(R.id.step_progress_bar).setCurrentValue(4)
        activity.findViewById<ConstraintLayout>(R.id.containerStep1).visibility = View.GONE
        activity.findViewById<ConstraintLayout>(R.id.containerStep2).visibility = View.VISIBLE
    }
}
