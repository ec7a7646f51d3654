package shared.app.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attribute.result.ServerStatus
import app.care.core.data.network.Severity
import app.care.core.service.BgcReport
import app.care.core.service.profile.ServiceCategory
import app.core.profile.events.ProfileEvent
import app.member.core.result.ApiResult
import app.attribute.result.ResponseCallback
import app.core.profile.R
import app.core.profile.state.JobsState
import app.core.profile.state.MessageSendState
import app.core.sdk.ui.common.PopupHelper
import app.resources.CareBaseApplication
import network.ApiRequest
import care.model.ProviderProfile
import com.drarivia.patternlib.CalendarEvent
import com.drarivia.patternlib.SingleLiveEvent
import com.drarivia.sdk.models.SimilarCaregiver
import network.CareRequestGroup
import network.ResponseCallbackAdapter
import org.json.JSONObject
import shared.app.profile.datasource.DataSourceFactory
import shared.platform.common.attributes.AttributePage
import shared.platform.profile.events.FavoriteSimilarResult
import java.util.Date

/**
 * The provider profile view's state, shared by its screen, its fragment and each section adapter
 * (all scoped to the screen's activity): the provider's profile, the attribute page that lays it
 * out, similar caregivers, the one-time availability picked, and the taps the sections post as
 * [events].
 */
class ProfileViewModel(@JvmField val dataSource: DataSourceFactory) : ViewModel() {
    @JvmField var providerId: Long = 0L
    @JvmField var providerProfile: ProviderProfile? = null
    @JvmField val events = SingleLiveEvent<ProfileEvent>()
    @JvmField var serviceCategory: ServiceCategory = ServiceCategory.UNKNOWN
    @JvmField val similarCaregivers = ArrayList<SimilarCaregiver>()
    @JvmField var selectedCheckType: String = ""
    @JvmField var availabilityText: String? = null
    @JvmField var availabilityStatus: String? = null
    @JvmField var availabilityStart: String? = null
    @JvmField var availabilityEnd: String? = null
    @JvmField val selectedEvents = ArrayList<CalendarEvent>()
    @JvmField var selectedDate: Date? = null
    @JvmField var verificationResult: BgcReport? = null
    @JvmField var initialized = false
    @JvmField var attributePage: AttributePage? = null
    private val attributePageLiveData = MutableLiveData<AttributePage>()
    private val availabilityEvents = ArrayList<CalendarEvent>()
    /** Whether the footer offers messaging and booking (the provider is in the seeker's networks). */
    @JvmField var footerMatched = false

    /** The page the profile view shows; setting a value on it rebuilds the view. */
    fun attributePage(): MutableLiveData<AttributePage>? = attributePageLiveData

    /** The provider's one-time availability, soonest first. */
    fun getEvents(): List<CalendarEvent> = availabilityEvents.sortedBy { it.startMillis }

    fun setEvents(events: List<CalendarEvent>) {
        availabilityEvents.clear()
        availabilityEvents.addAll(events)
    }

    fun isSelected(event: CalendarEvent): Boolean = selectedEvents.contains(event)

    /** The similar caregivers the seeker may message or book: those in the same care category. */
    fun matchingProviders(): List<SimilarCaregiver>? =
        similarCaregivers.filter { ServiceCategory.fromServiceId(it.serviceType?.let { type -> com.drarivia.sdk.caremodules.provider.ServiceType.getServiceId(type) }) == serviceCategory }

    /** Records how the footer was shaped for this profile, so it is shaped once per screen. */
    fun applyFooterState(profile: ProviderProfile?, matched: Boolean) {
        footerMatched = matched && profile != null
    }

    /** The request group further calls go through; the profile is fetched (again) through it. */
    fun attachRequestGroup(group: CareRequestGroup) {
        if (providerId != 0L) fetchProfile(group)
    }

    /** Fetches the provider's profile; the page is published again once it arrives. */
    fun fetchProfile(group: CareRequestGroup): LiveData<ProviderProfile?> {
        val answer = MutableLiveData<ProviderProfile?>()
        dataSource.fetchProfile(providerId, ServiceCategory.toServiceId(serviceCategory), group, ResponseCallbackAdapter(true, { profile, status, _ ->
            if (status == ServerStatus.OK && profile != null) providerProfile = profile
            answer.postValue(providerProfile)
            attributePage?.let { attributePageLiveData.postValue(it) }
        }, 5))
        return answer
    }

    /** Marks a review helpful; the answer's severity tells whether the server took it. */
    fun saveHelpfulVote(group: CareRequestGroup, reviewId: Long): LiveData<ApiResult> {
        val answer = MutableLiveData<ApiResult>()
        dataSource.saveHelpfulVote(reviewId, group) { _: JSONObject?, status: ServerStatus, _: String?, message: String? ->
            answer.postValue(ApiResult(if (status == ServerStatus.OK) Severity.OK else Severity.ERROR, message))
        }
        return answer
    }

    /** The job the family invites the caregiver to, once its one open job is loaded. */
    @JvmField var jobId: Long = 0L

    /**
     * The family's open jobs of the caregiver's kind of care (message/compose/{providerId}): none or one answer
     * [JobsState.SingleJob] (that job kept as [jobId]), more a [JobsState.JobList] to pick from.
     */
    fun openJobs(group: CareRequestGroup): LiveData<JobsState> {
        val answer = MutableLiveData<JobsState>(JobsState.Loading)
        val request = ApiRequest("message/compose/$providerId", 1)
        request.addParam("serviceType", ServiceCategory.toServiceId(serviceCategory))
        request.send(group, ResponseCallback { json, status, _, _ ->
            val list = if (status == ServerStatus.OK) json?.optJSONObject("data")?.optJSONArray("jobs") else null
            val jobs = (0 until (list?.length() ?: 0)).map { list!!.getJSONObject(it) }
                .map { JobsState.Job(it.optLong("jobId"), it.optString("jobTitle")) }
            jobId = if (jobs.size == 1) jobs[0].id else 0L
            answer.postValue(if (jobs.size > 1) JobsState.JobList(jobs.map { it.title }, jobs, providerProfile)
                else JobsState.SingleJob(jobs.firstOrNull()))
        })
        return answer
    }

    /** The popup telling the family the caregiver takes no payments through the app yet; none without a profile. */
    fun paymentPopup(header: String): PopupHelper.Popup? {
        val profile = providerProfile ?: return null
        val context = CareBaseApplication.instance
        return PopupHelper.Popup(header, context.getString(R.string.payment_light_body, profile.firstName()),
            context.getString(R.string.payment_light_button))
    }

    /** Sends the caregiver a system message by its name (message/create/systemMessage); tells when it was refused. */
    fun sendNotification(recipientId: Int, messageName: String, group: CareRequestGroup): LiveData<MessageSendState> {
        val answer = MutableLiveData<MessageSendState>()
        val request = ApiRequest("message/create/systemMessage", 0)
        request.addParam("messageName", messageName)
        request.addParam(recipientId.toLong(), "recipientId")
        request.send(group, ResponseCallback { _, status, _, message ->
            if (status != ServerStatus.OK) answer.postValue(MessageSendState.Failed(message))
        })
        return answer
    }

    /**
     * Marks a similar caregiver favorite, or no longer (favorite/update): [FavoriteSimilarResult.Toggled] once the
     * server took it, else [FavoriteSimilarResult.Failed].
     */
    fun favoriteSimilarProvider(group: CareRequestGroup, caregiver: SimilarCaregiver): LiveData<FavoriteSimilarResult> {
        val answer = MutableLiveData<FavoriteSimilarResult>()
        dataSource.favorite(caregiver.providerId ?: 0L, caregiver.favorite != true, group) { _, status, _, _ ->
            answer.postValue(if (status == ServerStatus.OK) FavoriteSimilarResult.Toggled else FavoriteSimilarResult.Failed)
        }
        return answer
    }
}
