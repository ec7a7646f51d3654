package g.a.h.b.d

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * The jobs feature as the member screens reach it: posting a job opens the post-a-job screen. The
 * list of a seeker's posted jobs is not in this tree: its page is left empty.
 */
class JobsModule {
    fun postJob(activity: Activity) {
        activity.startActivity(Intent().setClassName(activity, "com.drarivia.prematch.ui.JobActivity"))
    }

    fun getPostedJobs(seekerId: Int): Fragment = Fragment()
}
