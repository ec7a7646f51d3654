package attributes

import androidx.lifecycle.Observer
import com.drarivia.patternlib.CustomTextView
import com.drarivia.prematch.ui.SeekerViewJobActivity
import com.drarivia.sdk.models.JobDetails

/**
 * The answer to a change of the seeker's job status, by [kind] (2: the job view's open/close buttons): the job with
 * its new status becomes the job shown, the menu follows it, and both buttons take taps again.
 */
class PayType(
    private val kind: Int,
    private val negative: CustomTextView?,
    private val positive: CustomTextView?,
    private val activity: SeekerViewJobActivity
) : Observer<JobDetails?> {
    override fun onChanged(value: JobDetails?) {
        if (kind != 2 || value == null) return
        activity.viewJobDetails = value
        negative?.isEnabled = true
        positive?.isEnabled = true
        activity.invalidateOptionsMenu()
    }
}
