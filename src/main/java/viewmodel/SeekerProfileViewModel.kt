/*
 * Holds a seeker's profile and photos between the profile screen's calls, and turns each server
 * request into a one-shot LiveData of a state object. Fetches fill seekerProfile and photos. A
 * photo upload or a saved edit only sets profileChanged, so the next loadSeekerProfileContents or
 * updateSeekerProfileContents answers that a fetch is needed. The screen then calls getSeekerById,
 * which clears the flag. The screen stores a picked photo's path in photoFilePath before calling
 * addProfilePhoto, and every request goes through the one RequestQueue this model owns.
 */
package viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import app.db.MediaRequests
import app.member.ProfilePhoto
import app.member.SeekerProfile
import app.member.ResultListener
import attributes.AttributeMap
import member.R
import network.CareRequestGroup
import no.ImageLoader
import org.json.JSONException
import states.AddPhotoError
import states.AddPhotoState
import states.AddPhotoSuccess
import states.ProfileContentFetchNeeded
import states.ProfileContentReady
import states.ProfileContentState
import states.ProfileImageFailed
import states.ProfileImageLoaded
import states.ProfileImageState
import states.SeekerPhotosError
import states.SeekerPhotosLoaded
import states.SeekerPhotosState
import states.SeekerProfileError
import states.SeekerProfileLoaded
import states.SeekerProfileState
import states.UpdateProfileError
import states.UpdateProfileState
import states.UpdateProfileSuccess

/**
 * The seeker profile screen's data: the profile (seeker/profile), its photos (photo/list), the
 * photo picked from the camera roll waiting for its upload, and the edits sent back.
 */
class SeekerProfileViewModel : ViewModel() {
    var seekerProfile: SeekerProfile? = null
    /**
     * Replaced whole by each photo list or upload answer; a null list becomes empty.
     */
    var photos: List<ProfilePhoto> = emptyList()
    /** Set when the profile changed on the server (a photo added or removed), so it is fetched again. */
    var profileChanged = false
    /**
     * Empty means no photo waits; addProfilePhoto empties it before uploading.
     */
    var photoFilePath = ""
    var isPhotoFromCamera = false
    /** Whether the provider viewing the profile has a payment account set up to request a payment. */
    var hasPaymentAccount = false
    private val requestQueue = RequestQueue()

    /** Ready when the profile of [seekerId] is at hand and unchanged; otherwise it must be fetched. */
    fun loadSeekerProfileContents(seekerId: Long, group: CareRequestGroup): LiveData<ProfileContentState> {
        val profile = seekerProfile
        // Example: a held profile with id 42, asked for with seekerId 42 while profileChanged is
        // false, is ready; seekerId 7, or a pending change, needs a fetch.
        val ready = profile != null && profile.id.toLong() == seekerId && !profileChanged
        return MutableLiveData<ProfileContentState>(if (ready) ProfileContentReady else ProfileContentFetchNeeded)
    }

    fun updateSeekerProfileContents(group: CareRequestGroup): LiveData<ProfileContentState> {
        // Unlike the load check, any held profile counts, whatever its id.
        val ready = seekerProfile != null && !profileChanged
        return MutableLiveData<ProfileContentState>(if (ready) ProfileContentReady else ProfileContentFetchNeeded)
    }

    fun getSeekerById(group: CareRequestGroup, seekerId: Long): LiveData<SeekerProfileState> {
        val data = MutableLiveData<SeekerProfileState>()
        val request = ServerRequest("seeker/profile", 1)
        request.addLongParam(seekerId, "seekerId")
        request.send(requestQueue) { json, status, _, message ->
            var error = message
            if (status == ServerStatus.OK) {
                // A body without a data object throws here and is reported as SeekerProfileError
                // with the exception's message instead of the server's.
                try {
                    seekerProfile = SeekerProfile(json.getJSONObject("data"))
                    // Clearing the flag makes the next content checks answer ready.
                    profileChanged = false
                    data.value = SeekerProfileLoaded
                    return@send
                } catch (e: JSONException) {
                    error = e.message
                }
            }
            data.value = SeekerProfileError(error)
        }
        return data
    }

    fun getSeekerPhotos(seekerId: Int, group: CareRequestGroup): LiveData<SeekerPhotosState> {
        val data = MutableLiveData<SeekerPhotosState>()
        MediaRequests.loadPhotos(seekerId, requestQueue, photosListener(data))
        return data
    }

    private fun photosListener(data: MutableLiveData<SeekerPhotosState>) = ResultListener { status, message, list ->
        if (status == ServerStatus.OK) {
            @Suppress("UNCHECKED_CAST")
            photos = (list as List<ProfilePhoto>?) ?: emptyList()
            data.value = SeekerPhotosLoaded
        } else {
            data.value = SeekerPhotosError(message)
        }
    }

    /** Uploads the photo picked from the camera roll, if one waits; nothing is told when none does. */
    fun addProfilePhoto(group: CareRequestGroup, seekerId: Long): LiveData<AddPhotoState> {
        val data = MutableLiveData<AddPhotoState>()
        val path = photoFilePath
        if (path.isEmpty()) {
            // The returned LiveData is never given a value in this case.
            return data
        }
        // Cleared before the request, so a repeated call can't upload the same file twice; a
        // failed upload does not restore it.
        photoFilePath = ""
        // The second argument is true only while no photos are known.
        MediaRequests.uploadPhoto(path, photos.isEmpty(), requestQueue) { status, message, list ->
            if (status == ServerStatus.OK) {
                @Suppress("UNCHECKED_CAST")
                photos = (list as List<ProfilePhoto>?) ?: emptyList()
                profileChanged = true
                data.value = AddPhotoSuccess
            } else {
                data.value = AddPhotoError(R.string.error_adding_photo, message)
            }
        }
        return data
    }

    /** Sends the edited attributes; on success the profile is fetched again. */
    fun updateSeekerProfile(group: CareRequestGroup, updatedAttributes: AttributeMap): LiveData<UpdateProfileState> {
        val data = MutableLiveData<UpdateProfileState>()
        val request = ServerRequest("seeker/profile", 0)
        // Each value becomes its own parameter under the attribute's id, so an attribute with
        // values a and b adds two parameters.
        for ((id, values) in updatedAttributes.attributes) {
            for (value in values) {
                request.addStringParam(id, value)
            }
        }
        request.send(requestQueue) { _, status, _, message ->
            if (status == ServerStatus.OK) {
                // seekerProfile keeps its old contents until the profile is fetched again.
                profileChanged = true
                data.value = UpdateProfileSuccess
            } else {
                data.value = UpdateProfileError(message)
            }
        }
        return data
    }

    fun getSeekerProfileImage(context: Context, url: String?): LiveData<ProfileImageState> {
        val data = MutableLiveData<ProfileImageState>()
        ImageLoader.loadImage(context, url) { bitmap ->
            data.value = if (bitmap != null) ProfileImageLoaded(bitmap) else ProfileImageFailed
        }
        return data
    }
}
