package navigation

import android.app.Activity
import android.content.Intent

/**
 * Opens a seeker's job from the applicant lists: the seeker's Hoopla job view (named by class name, as it is not
 * built yet) with the job's id, for request 6000, whose answer may rename the job or end the list.
 */
class JobDetailsNavigator {
    fun openJobDetails(jobId: Long, activity: Activity, serviceId: String, jobCategory: String) {
        activity.startActivityForResult(Intent().setClassName(activity, SEEKER_JOB).putExtra("jobId", jobId), 6000)
    }

    private companion object {
        const val SEEKER_JOB = "com.drarivia.prematch.ui.hoopla.HooplaSeekerViewJobActivity"
    }
}
