package viewmodels

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import com.drarivia.sdk.caremodules.provider.ProfileSummary
import com.drarivia.search.common.moshiadapter.MoshiProviderCollectionAdapter
import com.drarivia.search.model.FETCH_MAX_COLLECTION
import com.drarivia.search.model.RequestMode
import network.ApiRequest

/**
 * A seeker's caregiver list by its mode: the favorited caregivers (favorite/list/FAVORITE) or the recently viewed
 * ones (favorite/list/RECENTLY_VIEWED), the first page as the server answers it; a list that can't be had is empty.
 */
class ProviderListViewModel : ViewModel() {
    var requestMode: RequestMode = RequestMode.NONE
    @JvmField
    var displayMode = 0

    /** The caregivers loaded, null until the first answer. */
    val providerList = MutableLiveData<ArrayList<ProfileSummary>?>()
    val providers: ArrayList<ProfileSummary>?
        get() = providerList.value

    private val flags = HashSet<Int>()

    fun setDisplayMode(mode: Int) {
        displayMode = mode
    }

    fun isFlagSet(flag: Int) = flag in flags

    fun setFlag(flag: Int, set: Boolean) {
        if (set) flags.add(flag) else flags.remove(flag)
    }

    fun loadProviders(refresh: Boolean, savedInstanceState: Bundle?) {
        val list = when (requestMode) {
            RequestMode.FAVORITES -> "FAVORITE"
            RequestMode.RECENTLY_VIEWED -> "RECENTLY_VIEWED"
            else -> null
        }
        fetch(list) { providerList.value = it }
    }

    companion object {
        /** The first page of a member's caregiver list (favorite/list/{list}); none for no list or no answer. */
        fun fetch(list: String?, done: (ArrayList<ProfileSummary>) -> Unit) {
            if (list == null) {
                done(ArrayList())
                return
            }
            val request = ApiRequest("favorite/list/$list", 1)
            request.addParam("start", "0")
            request.addParam("max", FETCH_MAX_COLLECTION.toString())
            request.send(ResponseCallback { response, status, _, _ ->
                val data = if (status == ServerStatus.OK) response?.optJSONObject("data") else null
                val collection = data?.let { MoshiProviderCollectionAdapter().fromJson(it.toString()) }
                done(ArrayList(collection?.mProviderList.orEmpty()))
            })
        }
    }
}
