package filters

import android.app.Activity
import android.content.Intent
import android.view.View
import com.drarivia.sdk.models.JobFilter
import com.drarivia.search.view.activity.JobSearchFiltersHooplaActivity

/**
 * The job search filters' taps, by kind: 0 and 1 the photo and transportation labels tick their boxes, 2 clears the
 * keyword, 3 clears every filter, 4 goes back, 5 answers the edited search parameters, 6 and 7 pick (or drop) jobs
 * offered by individuals or by companies.
 */
class ActionClickListener(private val activity: JobSearchFiltersHooplaActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val binding = activity.binding
        val viewModel = activity.viewModel
        when (kind) {
            0 -> binding.ckBxHasPhoto.toggle()
            1 -> binding.ckBxTransportation.toggle()
            2 -> binding.etKeyword.setText("")
            3 -> {
                viewModel.parameters.mFilter = JobFilter().apply { mHidePassedJobs = viewModel.filter.mHidePassedJobs }
                activity.populateFilters()
            }
            4 -> activity.onBackPressed()
            5 -> {
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("searchParameters", viewModel.parameters))
                activity.finish()
            }
            6, 7 -> {
                val category = if (kind == 6) "Individual" else "Company"
                viewModel.update { mJobCategory = if (mJobCategory == category) "" else category }
            }
        }
    }
}
