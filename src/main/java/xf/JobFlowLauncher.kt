package xf

import android.content.Intent
import androidx.fragment.app.Fragment
import com.drarivia.postajob.PostAJobActivity

/** Opens the post-a-job steps on the seeker's job [jobId] (to reopen it) for [requestCode]. */
object JobFlowLauncher {
    @JvmStatic
    fun launch(fragment: Fragment, jobId: Long, reOpen: Boolean, fromJobView: Boolean, requestCode: Int) {
        fragment.startActivityForResult(
            Intent(fragment.requireContext(), PostAJobActivity::class.java).putExtra("jobId", jobId.toString()),
            requestCode
        )
    }
}
