package repository

import app.resources.CareBaseApplication
import com.drarivia.sdk.models.SearchParameters
import viewmodel.SaveSearchType
import viewmodels.ProviderListViewModel

/**
 * The open search's data: how many caregivers the seeker favorited or recently viewed (favorite/list/...), and the
 * search it saves, kept in the app's preferences by its type as the parameters' JSON with their filter's.
 */
class OpenSearchRepository {
    /** The number of caregivers on the member's list (FAVORITE or RECENTLY_VIEWED); none when it can't be had. */
    fun countList(list: String, done: (Int) -> Unit) = ProviderListViewModel.fetch(list) { done(it.size) }

    fun saveSearch(type: SaveSearchType, parameters: SearchParameters) {
        val json = parameters.toJson().put("filter", parameters.mFilter?.toJson())
        CareBaseApplication.getPreferences().edit().putString(KEY_SAVED_SEARCH + type.name, json.toString()).apply()
    }

    companion object {
        const val KEY_SAVED_SEARCH = "savedSearch."
    }
}
