package navigation

import android.app.Activity
import android.content.Intent
import com.drarivia.sdk.models.SearchParameters
import com.drarivia.search.view.activity.SearchOpenHooplaActivity

/**
 * Starts a caregiver search: the seeker's open (Hoopla) search with the search parameters, which hold the care type
 * and ZIP.
 */
class SearchNavigator {
    fun startSearch(activity: Activity, serviceId: String?, zipCode: String?, parameters: SearchParameters?, fromEnrollment: Boolean) {
        activity.startActivity(
            Intent(activity, SearchOpenHooplaActivity::class.java).putExtra("searchParameters", parameters)
        )
    }

    companion object {
        /** As startSearch, for the screens that open the search without the navigator's instance. */
        @JvmStatic
        fun openSearch(activity: Activity, serviceId: String?, zipCode: String?, parameters: SearchParameters, fromEnrollment: Boolean) =
            SearchNavigator().startSearch(activity, serviceId, zipCode, parameters, fromEnrollment)
    }
}
