package jobinterests

import com.drarivia.sdk.caremodules.UserSession
import jz.PreferenceManager

/** Notes that the caregiver's own profile changed, so the screens that keep it fetch it again. */
fun notifyProfileChanged() {
    PreferenceManager.onProfileChanged(UserSession.getInstance().memberId)
}

/** A photo of the profile (by its id) was replaced: the profile changed. */
@Suppress("UNUSED_PARAMETER")
fun notifyPhotoReplaced(photoId: Int) {
    notifyProfileChanged()
}
