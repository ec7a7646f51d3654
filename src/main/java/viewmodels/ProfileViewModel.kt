package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attribute.result.RequestQueue
import app.attribute.result.ServerStatus
import app.booking.model.BookingType
import app.booking.model.PetServiceType
import app.db.MediaRequests
import app.member.ProfilePhoto
import cache.ProfileCache
import care.model.ProviderProfile
import care.model.ResultCallback
import com.drarivia.graphql.type.BookingStatus
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.sdk.caremodules.provider.ServiceType
import dq.BookingState
import network.ApiRequest
import network.CareRequestGroup
import network.ResponseCallbackAdapter
import org.json.JSONObject
import states.FavoritesLoaded
import states.PhotoUploadFailed
import states.PhotoUploadSucceeded
import states.FavoritesState
import states.PhotoUploadState
import states.ProviderProfileState
import states.ProviderProfileError
import states.ProviderProfileLoaded
import java.util.Date

/**
 * The member's own account tab (CareProfileFragment): a caregiver's own profile (provider/profile/<own id>), a
 * family's favourite caregivers (favorite/list/FAVORITE) and the upload of a new profile photo (photo/upload).
 */
class ProfileViewModel : ViewModel() {
    /** The caregiver's own profile as fetched last; null before. */
    var providerProfile: ProviderProfile? = null

    /** The family's favourite caregivers as fetched last. */
    var favoritesList: List<Favorite> = emptyList()

    /**
     * The bookings RainyDayCareProfileFragment lists for a member who is no seeker. The list stays empty: no code
     * fetches them (CareProfileFragment asks only for the caregiver's profile or the family's favourites), and
     * CareProfileActivity gives a caregiver (memberType SITTER) HooplaCareProfileFragment, whose bookings row opens
     * the bookings page instead.
     */
    var bookingsList: List<Booking> = emptyList()

    /**
     * Fetches the caregiver's profile; [refresh] asks the server again rather than the response cache, and
     * [keepInSession] makes it the session's own profile too.
     */
    fun getProviderProfile(memberId: Int, serviceType: ServiceType, group: CareRequestGroup, refresh: Boolean,
                           keepInSession: Boolean): LiveData<ProviderProfileState> {
        val answer = MutableLiveData<ProviderProfileState>()
        if (refresh) {
            ProfileCache.invalidateProvider(memberId.toLong())
        }
        val request = ApiRequest("provider/profile/$memberId", 1)
        request.addParam("serviceId", ServiceType.getServiceId(serviceType))
        request.send(group, ResponseCallbackAdapter(false, ResultCallback { profile, status, message ->
            if (status == ServerStatus.OK && profile != null) {
                providerProfile = profile
                if (keepInSession) {
                    UserSession.getInstance().providerProfile = profile
                }
                answer.postValue(ProviderProfileLoaded)
            } else {
                answer.postValue(ProviderProfileError(message))
            }
        }, 5))
        return answer
    }

    fun getFavorites(group: CareRequestGroup): LiveData<FavoritesState> {
        val answer = MutableLiveData<FavoritesState>()
        ProviderListViewModel.fetch("FAVORITE") { list ->
            favoritesList = list.map { Favorite(JSONObject(it.toString())) }
            answer.postValue(FavoritesLoaded)
        }
        return answer
    }

    /** Uploads the photo at [path]; the answer names the member's profile photo the server now has. */
    fun uploadPhoto(path: String, isPrimary: Boolean, group: CareRequestGroup?): LiveData<PhotoUploadState> {
        val answer = MutableLiveData<PhotoUploadState>()
        MediaRequests.uploadPhoto(path, isPrimary, RequestQueue()) { status, message, list ->
            @Suppress("UNCHECKED_CAST")
            val photos = (list as List<ProfilePhoto>?).orEmpty()
            if (status == ServerStatus.OK) {
                answer.postValue(PhotoUploadSucceeded((photos.firstOrNull { it.isPrimary } ?: photos.lastOrNull())?.imageURL))
            } else {
                answer.postValue(PhotoUploadFailed(message))
            }
        }
        return answer
    }

    /** A favourite caregiver as the favourites list gives it. */
    class Favorite(json: JSONObject) {
        val mName: String = json.optString("displayName")
        val mProfileImageUrl: String = json.optString("imageUrl")
        val mCity: String = json.optString("city")
        val mState: String = json.optString("state")
    }

    /** A booking of the caregiver's, with its pet-care service and where the caregiver is. */
    class Booking(
        var type: BookingType,
        var status: BookingStatus,
        val state: BookingState,
        val startDate: Date,
        val endDate: Date,
        val time: String,
        val recurringDays: String,
        val statusLabel: String?,
        val instantBooking: Boolean,
        val provider: Person?,
        val petService: PetService?,
        val location: Location?,
    )

    class Person(val name: String?, val imageUrl: String?)

    class PetService(val serviceType: PetServiceType, val attachments: List<Attachment>?)

    class Attachment(val url: String?)

    class Location(val eta: String?)
}
