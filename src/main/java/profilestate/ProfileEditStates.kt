package profilestate

/** A caregiver's profile edit sent from their own profile (provider/profile/update). */
sealed class ProfileSaveState
object ProfileSaveSuccess : ProfileSaveState()
class ProfileSaveError(val message: String?) : ProfileSaveState()

/** A photo of the media card replaced by one from the camera roll (photo/delete, then photo/upload). */
sealed class PhotoReplaceState
object PhotoReplaceSuccess : PhotoReplaceState()
class PhotoReplaceError(val message: String?) : PhotoReplaceState()

/** The profile's video taken off (video/delete). */
sealed class VideoUpdateState
object VideoUpdateSuccess : VideoUpdateState()
class VideoUpdateError(val message: String?) : VideoUpdateState()

/** A photo taken off the profile (photo/delete): the entry is gone, or the server's status message. */
sealed class TimeSheetState
object TimeSheetEntry : TimeSheetState()
class TimeSheetStatus(val message: String) : TimeSheetState()
