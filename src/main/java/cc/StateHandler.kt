package cc

import android.app.Activity
import android.widget.Button
import androidx.lifecycle.Observer
import com.drarivia.android.careview.R

/**
 * What a reimbursement screen shows of its view model's state, by [kind]: 15 whether the pet-care caregiver's
 * details are complete (the submit button is on only then).
 */
class StateHandler(private val activity: Activity, private val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        when (kind) {
            15 -> activity.findViewById<Button>(R.id.button_submit_request_with_child_care_center_reimburse).isEnabled = value
        }
    }
}
