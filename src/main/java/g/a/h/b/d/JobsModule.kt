package g.a.h.b.d

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * The jobs feature as the member screens reach it: posting a job opens the job picker, where the member picks the kind of job. The
 * list of a seeker's posted jobs is not in this tree: its page is left empty.
 */
class JobsModule {
    fun postJob(activity: Activity) {
        com.drarivia.prematch.ui.JobPickerActivity.launch(activity)
    }

    fun getPostedJobs(seekerId: Int): Fragment = Fragment()
}
