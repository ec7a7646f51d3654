package states

import android.graphics.Bitmap

/** Whether the seeker profile the screen shows is at hand or must be fetched first. */
sealed class ProfileContentState
object ProfileContentFetchNeeded : ProfileContentState()
object ProfileContentReady : ProfileContentState()

/** The answer to a seeker profile fetch. */
sealed class SeekerProfileState
object SeekerProfileLoaded : SeekerProfileState()
class SeekerProfileError(val message: String?) : SeekerProfileState()

/** The answer to a fetch of the seeker's photos. */
sealed class SeekerPhotosState
object SeekerPhotosLoaded : SeekerPhotosState()
class SeekerPhotosError(val message: String?) : SeekerPhotosState()

/** The upload of a photo picked from the camera roll. */
sealed class AddPhotoState
object AddPhotoSuccess : AddPhotoState()
class AddPhotoError(val messageRes: Int, val message: String?) : AddPhotoState()

/** The answer to a profile edit. */
sealed class UpdateProfileState
object UpdateProfileSuccess : UpdateProfileState()
class UpdateProfileError(val message: String?) : UpdateProfileState()

/** One photo of the profile's pager, loaded. */
sealed class ProfileImageState
class ProfileImageLoaded(val bitmap: Bitmap) : ProfileImageState()
object ProfileImageFailed : ProfileImageState()
