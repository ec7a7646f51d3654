package jobview

import androidx.lifecycle.Observer
import com.drarivia.prematch.ui.SeekerViewJobActivity
import com.drarivia.sdk.models.JobDetails

/**
 * The seeker's job view's answers, by [kind]: 0 the saved job, shown again to read; 1 a job update, kept as the job
 * shown; 2 a refused call, whose reason is shown.
 */
class JobObserver(private val activity: SeekerViewJobActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> if (value is JobDetails) activity.loadJobDetails()
            1 -> if (value is JobDetails) activity.viewJobDetails = value
            2 -> if (value != null) com.bumptech.glide.c_2.showAlert(activity, "Error", value.toString())
        }
    }
}
