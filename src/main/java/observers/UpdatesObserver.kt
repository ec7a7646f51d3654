package observers

import androidx.lifecycle.Observer
import com.drarivia.sdk.models.JobFilter
import com.drarivia.search.view.activity.JobSearchFiltersHooplaActivity

/** The job search filters' changes (kind 20): the jobs-offered-by choice shows the filter's category. */
class UpdatesObserver(private val activity: JobSearchFiltersHooplaActivity, private val kind: Int) : Observer<JobFilter> {
    override fun onChanged(value: JobFilter) {
        activity.binding.rlJobOfferIndividual.isSelected = value.mJobCategory == "Individual"
        activity.binding.rlJobOfferCompanies.isSelected = value.mJobCategory == "Company"
    }
}
