package rangeselect

import com.drarivia.search.view.activity.ProviderSearchFiltersHooplaActivity

/** The caregiver search filters' hourly rate (kind 5): the range picked is the filter's "min-max". */
class RangeListener(private val activity: ProviderSearchFiltersHooplaActivity, private val kind: Int) : (Pair<Int, Int>) -> Unit {
    override fun invoke(range: Pair<Int, Int>) {
        activity.viewModel.update { mHourly = "${range.first}-${range.second}" }
    }
}
