package cl

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.Observer
import com.drarivia.prematch.ui.hoopla.HooplaSeekerViewJobActivity
import com.drarivia.sdk.models.JobDetails
import fk.IdRes2

/**
 * The Hoopla seeker job view's job, by [kind]: 0 a loaded job, whose title the toolbar shows and whose first page the
 * details show (to change, when the screen was opened to edit); 1 a change the server kept, handed back as the job's
 * title (a refused one shows the server's reason).
 */
class ViewStateCallback(private val activity: HooplaSeekerViewJobActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 1) {
            if (value is JobDetails) {
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("JobTitle", value.mJobTitle))
            } else if (value != null) {
                com.bumptech.glide.c_2.showAlert(activity, "", value.toString())
            }
            return
        }
        val details = value as? JobDetails ?: return
        activity.findViewById<TextView>(IdRes2.tool_bar_title).text = details.mJobTitle
        val fragment = activity.jobDetailsFragment ?: activity.supportFragmentManager
            .findFragmentById(IdRes2.job_details_parent) as? HooplaSeekerJobDetailsFragment ?: return
        fragment.jobType = details.mJobType
        if (activity.viewModel.isEditing) fragment.startEditing() else fragment.showJob(details)
        activity.invalidateOptionsMenu()
    }
}
