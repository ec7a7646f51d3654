package observers

import android.app.Activity
import androidx.lifecycle.Observer
import app.attribute.result.ServerStatus
import com.drarivia.dashboard.DashboardUpdateJobActivity
import jobs.JobUpdate

/** The dashboard's job update: kept, the screen closes with its result; refused, the fields open again with the reason. */
class JobUpdateObserver(private val activity: DashboardUpdateJobActivity) : Observer<JobUpdate> {
    override fun onChanged(value: JobUpdate) {
        if (value.status == ServerStatus.OK) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
            return
        }
        activity.titleInput?.isEnabled = true
        activity.descriptionInput?.isEnabled = true
        activity.invalidateOptionsMenu()
        activity.showToast(value.message)
    }
}
