package jobview

import androidx.lifecycle.Observer
import com.drarivia.common.ui.attributes.AttributePageFragment
import com.drarivia.prematch.ui.SeekerJobDetailsFragment
import com.drarivia.prematch.ui.SeekerViewJobActivity
import com.drarivia.sdk.models.JobDetails

/**
 * A loaded job for the seeker's job view, by [kind]: 0 to read (its first page shown to read, the job kept as it came
 * and its status as it began), 1 to edit (a copy of it, its first page shown to change). The title is the job's.
 */
class PageObserver(
    private val activity: SeekerViewJobActivity,
    private val fragment: AttributePageFragment,
    private val kind: Int
) : Observer<JobDetails> {
    override fun onChanged(value: JobDetails) {
        val page = value.mAttributePages.mAttributePages.firstOrNull()
        (fragment as? SeekerJobDetailsFragment)?.selectedFlag = value.mJobType
        if (kind == 0) {
            if (activity.initialJobDetails == null) {
                activity.initialJobDetails = value
                activity.originalJobStatus = value.mJobStatus
            }
            activity.viewJobDetails = value
            activity.editing = false
            fragment.setViewPage(page)
        } else {
            activity.editJobDetails = value
            activity.editing = true
            fragment.setEditPage(page)
        }
        activity.title = value.mJobTitle
        activity.trackScreenView(page)
        activity.invalidateOptionsMenu()
    }
}
