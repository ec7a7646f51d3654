package searchfilters

import com.drarivia.search.view.activity.ProviderSearchFiltersHooplaActivity

/**
 * The caregiver search filters' pills, by kind: 0 the languages picked are the filter's languages, 1 the popular
 * filters picked (non-smoker, own transportation, photo, comfortable with pets, recently active) are set.
 */
class EventTapListener(private val activity: ProviderSearchFiltersHooplaActivity, private val kind: Int) : (List<String>) -> Unit {
    override fun invoke(picked: List<String>) {
        activity.viewModel.update {
            if (kind == 0) {
                mLanguagesHoopla = ArrayList(picked)
            } else {
                mSmoke = "non_smoker" in picked
                mTransp = "has_own_transportation" in picked
                mPhoto = "has_photo" in picked
                mComfort = "comfortable_with_pets" in picked
                mRecent = "recently_active" in picked
            }
        }
    }
}
