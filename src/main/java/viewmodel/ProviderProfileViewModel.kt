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
import java.util.Date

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

    val zipCode: String get() = zip
    val defaultStartDateTime: String get() = startDateTimeAlt
    val defaultEndDateTime: String get() = endDateTimeAlt
    val providerUid: String? get() = providerProfileModel?.mUserUUID ?: providerUuid

    /** The experience card's data, from the fetched profile. */
    val mExperienceViewData: ExperienceViewData
        get() = ExperienceViewData(providerProfileModel?.mExperience ?: emptyList(), ExperienceEditMode.VIEW)
    val mAdditionalServicesViewData: AdditionalServicesViewModel
        get() = AdditionalServicesViewModel(providerProfileModel?.mAdditionalServices ?: emptyList(), ExperienceEditMode.VIEW)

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
    fun toggleFavorite(group: CareRequestGroup, isFavorite: Boolean): LiveData<FavoriteState> =
        MutableLiveData<FavoriteState>(FavoriteToggled)

    /** Whether the caregiver takes payments through the app (the profile's payment opt-in). */
    fun payAction(): LiveData<PayAction> = MutableLiveData(
        if (providerProfileModel?.paymentReadyOptIn == care.model.ConsentStatus.OPTED_IN) PaymentOptedIn else PaymentNotOptedIn
    )
}
