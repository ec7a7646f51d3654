package navigation

import android.app.Activity
import android.content.Intent
import com.drarivia.prematch.ui.hoopla.HooplaProviderViewJobActivity
import com.drarivia.prematch.ui.hoopla.HooplaSeekerViewJobActivity

/**
 * Opens a seeker's job from the applicant lists: the seeker's Hoopla job view with the job's id, for request 6000,
 * whose answer may rename the job or end the list.
 */
class JobDetailsNavigator {
    fun openJobDetails(jobId: Long, activity: Activity, serviceId: String, jobCategory: String) {
        openJobDetails(activity, jobId, serviceId, jobCategory, 6000)
    }

    /** Posting a job from the dashboard: the post-a-job screen, for the given request. */
    fun launchPostAJobWithSelect(fragment: androidx.fragment.app.Fragment, requestCode: Int) =
        DashboardJobScreens.postJob(fragment, requestCode)

    /** A seeker's own job from a dashboard card. */
    fun openSeekerJob(fragment: androidx.fragment.app.Fragment, jobId: Long, serviceId: String) =
        openJobDetails(jobId, fragment.requireActivity(), serviceId, "")

    /** A job from a dashboard card, with the screen it came from. */
    fun openJobWithSource(fragment: androidx.fragment.app.Fragment, source: String, jobId: Long, serviceId: String) {
        fragment.startActivity(Intent(fragment.requireContext(), HooplaSeekerViewJobActivity::class.java)
            .putExtra("jobId", jobId).putExtra("serviceId", serviceId).putExtra("source", source))
    }

    /** A job a caregiver may apply for. */
    fun openProviderJob(fragment: androidx.fragment.app.Fragment, activity: Activity?, jobId: Long) {
        fragment.startActivity(Intent(fragment.requireContext(), HooplaProviderViewJobActivity::class.java).putExtra("jobId", jobId))
    }

    /** A job of a service the caregiver does not offer. */
    fun openJobForOtherService(jobId: Long, fragment: androidx.fragment.app.Fragment, source: String) {
        fragment.startActivity(Intent(fragment.requireContext(), HooplaProviderViewJobActivity::class.java)
            .putExtra("jobId", jobId).putExtra("otherService", true).putExtra("source", source))
    }

    /** Posting a job of one kind of care: its attributes. */
    fun openPostJobAttributes(fragment: androidx.fragment.app.Fragment, serviceId: String, requestCode: Int) =
        DashboardJobScreens.postJobAttributes(fragment, serviceId, requestCode)

    /** The same, for the caller's request code (the classic applicants screen's). */
    fun openJobDetails(activity: Activity, jobId: Long, serviceId: String?, jobCategory: String?, requestCode: Int) {
        activity.startActivityForResult(Intent(activity, HooplaSeekerViewJobActivity::class.java).putExtra("jobId", jobId), requestCode)
    }
}
