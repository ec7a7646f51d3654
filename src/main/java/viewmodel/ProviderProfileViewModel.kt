package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attribute.result.ServerStatus
import cache.ProfileCache
import care.model.ProviderProfile
import care.model.ResultCallback
import com.drarivia.sdk.caremodules.JobInfo
import com.drarivia.sdk.caremodules.Member
import com.drarivia.sdk.caremodules.provider.ServiceType
import com.drarivia.sdk.models.JobData
import network.ApiRequest
import network.CareRequestGroup
import network.ResponseCallbackAdapter
import uimodel.FavoriteState
import uimodel.FavoriteToggled
import uimodel.PayAction
import uimodel.PaymentNotOptedIn
import uimodel.PaymentOptedIn
import wh.ExperienceEditMode
import wh.ExperienceViewData
import wh.HighlightsEditModel
import wh.LanguagesEditModel
import wh.QualificationsEditModel
import java.util.Date
import android.app.Activity
import app.attribute.result.ResponseCallback
import attributes.AttributeMap
import availability.AvailabilityEvent
import com.drarivia.patternlib.CalendarEvent
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.sdk.caremodules.calendar.CalendarManager
import fi.ProviderSelectMerchandiseJobViewModel
import permissions.ContactPermission
import profilestate.PhotoReplaceError
import profilestate.PhotoReplaceState
import profilestate.PhotoReplaceSuccess
import profilestate.ProfileSaveError
import profilestate.ProfileSaveState
import profilestate.ProfileSaveSuccess
import profilestate.TimeSheetEntry
import profilestate.TimeSheetState
import profilestate.TimeSheetStatus
import profilestate.VideoUpdateError
import profilestate.VideoUpdateState
import profilestate.VideoUpdateSuccess
import uimodel.BgcClickResponse
import uimodel.BgcSelectPlan
import uimodel.BgcShowDetails
import uimodel.BgcUpgrade
import uimodel.BookNow
import uimodel.BookingAction
import uimodel.CreateThreadError
import uimodel.CreateThreadReady
import uimodel.CreateThreadSetup
import uimodel.FavoriteSynced
import uimodel.NoOpenJobs
import uimodel.OpenJobs
import uimodel.OpenScheduler
import uimodel.PayWallRequired
import uimodel.SingleOpenJob
import java.time.LocalDate
import java.time.ZoneId

/**
 * The caregiver's profile as a family sees it (HooplaProviderProfileActivity and its fragment share it, scoped to the
 * activity): which caregiver and care type to show, the launch's booking window, and the profile fetched from the
 * server (provider/profile/<id>, the provider-details reply).
 */
class ProviderProfileViewModel : ViewModel() {
    var providerId: Long = 0L
    var providerUuid: String? = null
    var serviceType: ServiceType? = null
    var jobInfo: JobInfo? = null
    var jobId: Long = 0L
    var availableTime: String = ""
    var matchType: String = ""
    var startDateTime: String = ""
    var endDateTime: String = ""
    /** The launch's window, kept apart from the one the member picks: the scheduler's defaults. */
    var startDateTimeAlt: String = ""
    var endDateTimeAlt: String = ""
    var zip: String = ""
    var fetchFromApi: Boolean = false
    var isOtcView: Boolean = false
    var isFavorite: Boolean = false
    var backgroundCheckType: String? = null
    var memberJobRequest: JobData? = null
    var memberProfile: Member? = null
    var selectedDate: Date? = null
    var videoUrlPath: String? = null
    var replacementImagePath: String = ""

    /** The caregiver's profile as last fetched; null until then and after a reset. */
    var providerProfileModel: ProviderProfile? = null

    /** A failed fetch's message, for the screen to show. */
    val statusLiveData = MutableLiveData<String>()

    /** The activity's names for the fetched profile, the favourite flag and the background check chosen. */
    var profile: ProviderProfile?
        get() = providerProfileModel
        set(value) { providerProfileModel = value }
    var favorite: Boolean
        get() = isFavorite
        @JvmName("putFavorite") set(value) { isFavorite = value }
    var bgcCheckType: String?
        get() = backgroundCheckType
        set(value) { backgroundCheckType = value }

    /** The profile's listeners' names for the fetched profile and the caregiver's id. */
    var providerProfile: ProviderProfile?
        get() = providerProfileModel
        set(value) { providerProfileModel = value }
    val profileId: Long get() = providerId

    /** Whether the caregiver takes payments through the app (the profile's payment opt-in). */
    val isPaymentAllowed: Boolean get() = providerProfileModel?.paymentReadyOptIn == care.model.ConsentStatus.OPTED_IN

    /** When the payment-ready message was last sent to the caregiver. */
    var lastSendTime: Long = 0L
    fun recordSend(time: Long) {
        lastSendTime = time
    }

    val zipCode: String get() = zip
    val defaultStartDateTime: String get() = startDateTimeAlt
    val defaultEndDateTime: String get() = endDateTimeAlt
    val providerUid: String? get() = providerProfileModel?.mUserUUID ?: providerUuid

    /** The experience card's data, from the fetched profile. */
    val mExperienceViewData: ExperienceViewData
        get() = ExperienceViewData(providerProfileModel?.mExperience ?: emptyList(), ExperienceEditMode.VIEW)
    val mAdditionalServicesViewData: AdditionalServicesViewModel
        get() = AdditionalServicesViewModel(providerProfileModel?.mAdditionalServices ?: emptyList(), ExperienceEditMode.VIEW)

    /** The highlights (COVID-19 status among them), languages and qualifications cards' data, from the fetched profile. */
    fun profileViewData(): HighlightsEditModel =
        HighlightsEditModel(providerProfileModel?.mHighlights ?: emptyList(), ExperienceEditMode.VIEW)
    val mLanguagesViewData: LanguagesEditModel
        get() = LanguagesEditModel(providerProfileModel?.languagesSpoken ?: emptyList<Any>(), ExperienceEditMode.VIEW)
    val mQualificationsViewData: QualificationsEditModel
        get() = QualificationsEditModel(providerProfileModel?.mQualifications ?: emptyList(), ExperienceEditMode.VIEW)

    /**
     * Fetches the caregiver's profile for the care type shown; the answer is null when the server refuses, and its
     * message goes to [statusLiveData]. A profile already fetched is answered without asking again.
     */
    fun loadProfile(providerId: Long, group: CareRequestGroup): LiveData<ProviderProfile?> {
        val answer = MutableLiveData<ProviderProfile?>()
        providerProfileModel?.let {
            answer.value = it
            return answer
        }
        val request = ApiRequest("provider/profile/$providerId", 1)
        request.addParam("serviceId", ServiceType.getServiceId(serviceType))
        request.send(group, ResponseCallbackAdapter(false, ResultCallback { profile, status, message ->
            if (status == ServerStatus.OK && profile != null) {
                providerProfileModel = profile
            } else {
                statusLiveData.postValue(message ?: "")
            }
            answer.postValue(if (status == ServerStatus.OK) profile else null)
        }, 5))
        return answer
    }

    fun requireProviderProfile(): ProviderProfile = checkNotNull(providerProfileModel) { "No profile fetched yet" }

    /** Forgets the fetched profile, here and in the response cache, so the next load asks the server. */
    fun resetProfile(providerId: Long) {
        providerProfileModel = null
        ProfileCache.invalidateProvider(providerId)
    }

    fun clearCachedData() = resetProfile(providerId)

    /** Fetches the profile again in the background (the profile prompt's refresh). */
    fun refreshProfile(group: CareRequestGroup): LiveData<ProviderProfile?> {
        resetProfile(providerId)
        return loadProfile(providerId, group)
    }

    fun updateFavorite(isFavorite: Boolean) {
        this.isFavorite = isFavorite
    }

    /** The favourite toggle as the screen shows it at once; the server's answer follows as FavoriteSynced. */
    fun toggleFavorite(group: CareRequestGroup, isFavorite: Boolean): LiveData<FavoriteState> {
        val answer = MutableLiveData<FavoriteState>(FavoriteToggled)
        val request = ApiRequest("favorite/update", 0)
        request.addParam("serviceProfileId", (providerProfileModel?.serviceProfileId?.toLong() ?: providerId).toString())
        request.addParam("favorite", isFavorite.toString())
        request.send(group, ResponseCallback { _, status, _, message ->
            if (status == ServerStatus.OK) answer.postValue(FavoriteSynced) else statusLiveData.postValue(message ?: "")
        })
        return answer
    }

    /** Whether the caregiver takes payments through the app (the profile's payment opt-in). */
    fun payAction(): LiveData<PayAction> = MutableLiveData(if (isPaymentAllowed) PaymentOptedIn else PaymentNotOptedIn)

    /** The photo and video the member chose to replace or delete in the media card. */
    var editPhotoId: Int = 0
    var editVideoId: Long = 0L

    /** The result handlers' names: the photo being replaced (its id), the video being changed (none once it is gone). */
    val mPhoto: Int get() = editPhotoId
    var mVideo: Long?
        get() = editVideoId.takeIf { it != 0L }
        set(value) { editVideoId = value ?: 0L }

    /** Set once a photo was taken off, so the screen tells its caller the profile changed. */
    var mProfileUpdated = false

    fun setVideoId(videoId: Long) {
        editVideoId = videoId
    }

    /** Answers [ok] once the server took the change, else [refused] with its message (which also goes to [statusLiveData]). */
    private fun <S> send(request: ApiRequest, group: CareRequestGroup?, ok: S, refused: (String?) -> S): LiveData<S> {
        val answer = MutableLiveData<S>()
        val callback = ResponseCallback { _, status, _, message ->
            if (status != ServerStatus.OK) statusLiveData.postValue(message ?: "")
            answer.postValue(if (status == ServerStatus.OK) ok else refused(message))
        }
        if (group != null) request.send(group, callback) else request.send(callback)
        return answer
    }

    /** Sends the attributes the cards changed (the bio, highlights, languages, experience, rates, availability). */
    fun saveProfileChanges(profile: ProviderProfile, changes: AttributeMap, group: CareRequestGroup?): LiveData<ProfileSaveState> {
        val request = ApiRequest("provider/profile/update", 0)
        request.addParam("serviceId", ServiceType.toServiceId(profile.mServiceType))
        changes.addTo(request)
        resetProfile(providerId)
        return send(request, group, ProfileSaveSuccess) { ProfileSaveError(it) }
    }

    fun saveSideJobs(interests: List<care.model.ServiceType>, group: CareRequestGroup?): LiveData<com.drarivia.sdk.models.AddJobInterestResult> {
        resetProfile(providerId)
        return ProviderSelectMerchandiseJobViewModel().addJobInterests(interests, group)
    }

    fun deletePhoto(photoId: Int, group: CareRequestGroup?): LiveData<TimeSheetState> {
        val request = ApiRequest("photo/delete", 0)
        request.addParam("imageId", photoId.toString())
        resetProfile(providerId)
        return send(request, group, TimeSheetEntry) { TimeSheetStatus(it ?: "") }
    }

    fun deleteVideo(videoId: Long, group: CareRequestGroup?): LiveData<VideoUpdateState> {
        val request = ApiRequest("video/delete", 0)
        request.addParam(videoId, "videoId")
        resetProfile(providerId)
        return send(request, group, VideoUpdateSuccess) { VideoUpdateError(it) }
    }

    /**
     * Puts the photo picked from the camera roll ([replacementImagePath]) in the place of the one chosen ([editPhotoId]),
     * as the app's photo requests replace one: the chosen photo is removed, then the picked one uploaded.
     */
    fun replacePhoto(group: CareRequestGroup?): LiveData<PhotoReplaceState> {
        val answer = MutableLiveData<PhotoReplaceState>()
        val queue = app.resources.CareBaseApplication.application.requestQueue.getOrCreate("background")
        resetProfile(providerId)
        app.db.MediaRequests.replacePhoto(editPhotoId, queue, app.capture.RecordingTimer(replacementImagePath, queue) { status, message, _ ->
            answer.postValue(if (status == ServerStatus.OK) PhotoReplaceSuccess else PhotoReplaceError(message))
        })
        return answer
    }

    /** The family's hire of the caregiver for its job (job/markHired); [hireResultLiveData] hears the answer. */
    val hireResultLiveData = MutableLiveData<Boolean>()

    fun markAsHired(activity: Activity, providerId: Long, memberId: Int, jobId: Long, group: CareRequestGroup?) {
        val request = ApiRequest("job/markHired", 0)
        request.addParam(jobId, "jobId")
        request.addParam("memberIds", memberId.toString())
        request.send(group, ResponseCallback { _, status, _, message ->
            if (status == ServerStatus.OK) resetProfile(providerId) else statusLiveData.postValue(message ?: "")
            hireResultLiveData.postValue(status == ServerStatus.OK)
        })
    }

    /** The caregiver's open days, as the fetched profile put them in the calendar (its availability's events by day). */
    fun availabilityEvents(): Map<String, Map<String, *>> = CalendarManager.getInstance().eventsByDate

    fun fetchAvailabilityEvents(showProgress: Boolean): LiveData<Map<String, Map<String, *>>> =
        MutableLiveData(availabilityEvents())

    /** The slots picked for a booking, and the day's events turned into them. */
    val selectedAvailability = mutableListOf<CalendarEvent>()

    fun toAvailabilitySlots(day: Map.Entry<LocalDate, List<AvailabilityEvent>>): List<CalendarEvent> {
        val date = Date.from(day.key.atStartOfDay(ZoneId.systemDefault()).toInstant())
        return day.value.map {
            CalendarEvent(
                date,
                it.startTime.atDate(it.date).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                it.endTime.atDate(it.date).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            )
        }
    }

    fun selectedSlots(): List<CalendarEvent> = ArrayList(selectedAvailability)

    /**
     * The book button: a caregiver the family may book only after upgrading asks for the upgrade; from the button itself
     * the booking request opens, otherwise the scheduler with the times picked, or the launch's window without any.
     */
    fun bookingAction(isInviteBook: Boolean): LiveData<BookingAction> = MutableLiveData(
        when {
            providerProfileModel?.mContactPermissions?.mBookPermission == ContactPermission.PAY_WALL -> PayWallRequired
            isInviteBook -> BookNow(providerUid ?: "")
            startDateTime.isNotEmpty() -> OpenScheduler.WITH_SELECTION
            else -> OpenScheduler.WITH_DEFAULTS
        }
    )

    /** A background check's badge: its details where the caregiver has one on file, else its plans for a paying family, else the upgrade. */
    fun backgroundCheckAction(bgcType: String): LiveData<BgcClickResponse> {
        backgroundCheckType = bgcType
        val profile = providerProfileModel
        return MutableLiveData(
            when {
                profile != null && (profile.mHasBgc || profile.mHasBgcVerified) -> BgcShowDetails(profile, memberProfile, bgcType)
                UserSession.getInstance().isPremium() -> BgcSelectPlan
                else -> BgcUpgrade
            }
        )
    }

    /** Whether a new thread with the caregiver may start: the new-message screen's setup (message/compose/<profile id>). */
    fun fetchCreateThreadSetup(memberId: Long, group: CareRequestGroup?): LiveData<CreateThreadSetup> {
        val answer = MutableLiveData<CreateThreadSetup>()
        ApiRequest("message/compose/" + (providerProfileModel?.serviceProfileId ?: memberId), 1)
            .send(group, ResponseCallback { _, status, _, message ->
                answer.postValue(if (status == ServerStatus.OK) CreateThreadReady else CreateThreadError(message))
            })
        return answer
    }

    /** The family's open jobs, which an invite names: the first one, or none. */
    fun getJobsLiveData(): LiveData<OpenJobs> {
        val answer = MutableLiveData<OpenJobs>()
        ApiRequest("message/compose/" + (providerProfileModel?.serviceProfileId ?: providerId), 1)
            .send(ResponseCallback { json, status, _, _ ->
                val jobs = json?.optJSONObject("data")?.optJSONArray("jobs")
                answer.postValue(
                    if (status != ServerStatus.OK || jobs == null || jobs.length() == 0) NoOpenJobs
                    else SingleOpenJob(jobs.getJSONObject(0).optLong("jobId"))
                )
            })
        return answer
    }

    /** Reviews handed in after the profile was drawn (the recommendations card shows them). */
    val reviewsLiveData = MutableLiveData<ReviewsPage>()

    class ReviewsPage(val reviews: List<Review>) {
        class Review(val id: Long, val text: String?, val reviewerName: String?, val rating: Int)
    }

    /** Whether the profile is being fetched, and the link "Share my profile" names (the profile's share link). */
    var loading: Boolean = false
    var shareLink: String? = null

    /** The fetched profile was shown: the fetch is over. */
    fun onProfileFetched() {
        loading = false
    }
}
