package filters

import com.drarivia.search.view.activity.JobSearchFiltersHooplaActivity

/** The job search filters' pills, the picked ids kept comma-separated: kind 0 the job types, kind 1 the age groups. */
class ChoiceListener(private val activity: JobSearchFiltersHooplaActivity, private val kind: Int) : (List<String>) -> Unit {
    override fun invoke(picked: List<String>) {
        val ids = picked.joinToString(",")
        activity.viewModel.update { if (kind == 0) { mJobType = ids } else { mChildrenAges = ids } }
    }
}
