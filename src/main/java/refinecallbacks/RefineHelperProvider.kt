package refinecallbacks

import com.drarivia.search.view.activity.SearchRefineActivity
import refinemodel.SearchRefineHelper

/** Makes the search filter screen's helper, on first use. */
class RefineHelperProvider(private val activity: SearchRefineActivity) : () -> SearchRefineHelper {
    override fun invoke(): SearchRefineHelper = SearchRefineHelper()
}
