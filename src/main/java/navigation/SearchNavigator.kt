package navigation

import android.app.Activity
import android.content.Intent
import com.drarivia.sdk.models.SearchParameters

/**
 * Starts a caregiver search: the seeker's Hoopla search (named by class name, as it is not built yet) with the search
 * parameters, which hold the care type and ZIP.
 */
class SearchNavigator {
    fun startSearch(activity: Activity, serviceId: String?, zipCode: String?, parameters: SearchParameters?, fromEnrollment: Boolean) {
        activity.startActivity(
            Intent().setClassName(activity, SEARCH).putExtra("searchParameters", parameters)
        )
    }

    companion object {
        /** As startSearch, for the screens that open the search without the navigator's instance. */
        @JvmStatic
        fun openSearch(activity: Activity, serviceId: String?, zipCode: String?, parameters: SearchParameters, fromEnrollment: Boolean) =
            SearchNavigator().startSearch(activity, serviceId, zipCode, parameters, fromEnrollment)

        private const val SEARCH = "com.drarivia.search.view.activity.SearchOpenHooplaActivity"
    }
}
