/*
 * Loads the member's dashboard cards, tells the server about dismissed cards and uploads a profile
 * photo. loadDashboardModules and processActionData share the pending counter: each raises it
 * before sending and lowers it in its callback, so pendingCount shows how many of their requests
 * are unanswered. Each load publishes one list on modules, with the caller's modules first and
 * then one parsed entry per server module. parseModule picks the content class for each module's
 * type and decodes its content with the shared Moshi instance.
 */
package viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import com.drarivia.dashboard.LastActionRepository
import com.drarivia.dashboard.model.BannerContent
import com.drarivia.dashboard.model.BookingAndAvailabilityContent
import com.drarivia.dashboard.model.CareGiversContent
import com.drarivia.dashboard.model.CommunityArticlesContent
import com.drarivia.dashboard.model.CommunityDiscussionsContent
import com.drarivia.dashboard.model.DashboardContent
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.model.HiringContent
import com.drarivia.dashboard.model.ModuleAction
import com.drarivia.dashboard.model.PostAJobContent
import com.drarivia.dashboard.model.PostMatchContent
import com.drarivia.dashboard.model.ProfileSummaryContent
import com.drarivia.dashboard.model.PromotionsContent
import com.drarivia.dashboard.model.ProviderJobViewContent
import com.drarivia.dashboard.model.SafetyContent
import com.drarivia.dashboard.model.SeekerBookingContent
import com.squareup.moshi.Moshi
import network.CareRequestGroup
import org.json.JSONObject

/**
 * The dashboard's cards: loadDashboardModules asks the server for the member's modules (dashboard/modules) and
 * hands each on through modules, after the ones the dashboard was given; a dismissed card is told to the server
 * (dashboard/module/dismiss) and recorded as the last action, which loads the cards again.
 */
class DashboardViewModel(val repository: LastActionRepository) : ViewModel() {

    /**
     * Starts at 0. For example, two loads in flight give 2, and it falls back to 0 once both
     * answer.
     */
    private val pending = MutableLiveData(0)
    val pendingCount: LiveData<Int> get() = pending

    /** The profile photo's address once an upload is answered. */
    val imageS3 = MutableLiveData<String>()

    /** The modules to show, one list per load. */
    val modules = MutableLiveData<List<DashboardModule>>()

    fun loadDashboardModules(list: ArrayList<DashboardModule>) {
        // Copied before the request, so later changes to the caller's list do not change what the
        // callback puts first.
        val given = ArrayList(list)
        // A null value counts as 0 here.
        pending.value = (pending.value ?: 0) + 1
        ServerRequest("dashboard/modules", 1).send(RequestQueue()) { json, status, _, _ ->
            pending.value = ((pending.value ?: 1) - 1).coerceAtLeast(0)
            // The given modules always lead the list; after a failed status or a null json only
            // they are published.
            val loaded = ArrayList<DashboardModule>(given)
            if (status == ServerStatus.OK && json != null) {
                // Accepts the dashboard array either under data or at the top level of the answer.
                val data = json.optJSONObject("data") ?: json
                val array = data.optJSONArray("dashboard")
                // A missing array gives zero passes, so the !! below only runs on a non-null
                // array.
                for (i in 0 until (array?.length() ?: 0)) {
                    loaded.add(parseModule(array!!.getJSONObject(i)))
                }
            }
            // Set on every answer, failures included, so observers get exactly one list per load.
            modules.value = loaded
        }
    }

    /**
     * Nothing is published to modules; only an OK answer records "dismiss:" plus the module type
     * in the repository.
     */
    internal fun dismissDashboardModule(dashboardModule: DashboardModule, actionType: ModuleAction) {
        val request = ServerRequest("dashboard/module/dismiss", 0)
        request.addStringParam("moduleType", dashboardModule.mModuleType)
        request.addStringParam("actionContext", dashboardModule.mActionContext)
        request.addStringParam("action", actionType.name)
        request.send(RequestQueue()) { _, status, _, _ ->
            if (status == ServerStatus.OK) repository.record("dismiss:" + dashboardModule.mModuleType)
        }
    }

    /** Sends the picked photo as the member's profile photo; the answer says whether it was kept. */
    fun processActionData(fragmentToAttach: Fragment, requestGroup: CareRequestGroup, pendingImagePath: String): LiveData<Boolean> {
        // A new LiveData for each call, so each caller observes only its own upload's outcome.
        val result = MutableLiveData<Boolean>()
        pending.value = (pending.value ?: 0) + 1
        val request = ServerRequest("photo/upload", 0)
        request.addStringParam("photo", pendingImagePath)
        request.addBooleanParam("isPrimary", true)
        request.send(RequestQueue()) { json, status, _, _ ->
            pending.value = ((pending.value ?: 1) - 1).coerceAtLeast(0)
            val photos = json?.optJSONObject("data")?.optJSONArray("photos")
            if (status == ServerStatus.OK && photos != null && photos.length() > 0) {
                // Takes the last photo of the answer, so three photos give index 2.
                imageS3.value = photos.getJSONObject(photos.length() - 1).optString("imageURL")
                repository.record("photo")
            }
            // True on any OK status, even with no photos, so true does not mean imageS3 changed.
            result.value = status == ServerStatus.OK
        }
        return result
    }

    /**
     * A module without a content object keeps null content; otherwise its JSON text is decoded as
     * the class chosen for its type, with unlisted types falling back to DashboardContent.
     */
    private fun parseModule(json: JSONObject): DashboardModule {
        val type = json.optString("moduleType")
        val content = json.optJSONObject("content")
        return DashboardModule(type, json.optString("subModuleType"), json.optString("actionContext"),
            if (content == null) null else moshi.adapter(contentClass(type)).fromJson(content.toString()))
    }

    private companion object {
        /**
         * Built once in the companion and shared by every instance.
         */
        val moshi: Moshi = Moshi.Builder().build()

        /** The content each module type's presenter reads. */
        fun contentClass(moduleType: String): Class<out DashboardContent> = when (moduleType) {
            "BANNER" -> BannerContent::class.java
            "SAFETY" -> SafetyContent::class.java
            "HIRING" -> HiringContent::class.java
            "POST_A_JOB" -> PostAJobContent::class.java
            "PROFILE_SUMMARY" -> ProfileSummaryContent::class.java
            "PROMOTIONS" -> PromotionsContent::class.java
            "PROVIDERS" -> CareGiversContent::class.java
            "PROVIDER_ARTICLES" -> CommunityArticlesContent::class.java
            "COMMUNITY" -> CommunityDiscussionsContent::class.java
            "POST_MATCH" -> PostMatchContent::class.java
            "PROVIDER_BOOKING" -> BookingAndAvailabilityContent::class.java
            "SEEKER_BOOKING" -> SeekerBookingContent::class.java
            "PROVIDER_JOBS_BOARD" -> ProviderJobViewContent::class.java
            else -> DashboardContent::class.java
        }
    }
}
