package actions

import com.drarivia.search.view.activity.JobSearchFiltersHooplaActivity

/** Run once the job search filters' keyword field is laid out (kind 25): the field gives up focus, so no keyboard opens. */
class PostedAction(private val activity: JobSearchFiltersHooplaActivity, private val kind: Int) : Runnable {
    override fun run() {
        activity.binding.etKeyword.textInputEditText.clearFocus()
    }
}
