package searchfilters

import androidx.lifecycle.Observer
import com.drarivia.sdk.models.SearchParameters
import com.drarivia.search.view.activity.ProviderSearchFiltersHooplaActivity

/** The caregiver search filters' changes (kind 0): the screen keeps the edited parameters, as it saves them. */
class FiltersObserver(private val activity: ProviderSearchFiltersHooplaActivity, private val kind: Int) : Observer<SearchParameters> {
    override fun onChanged(value: SearchParameters) {
        activity.searchParameters = value
    }
}
