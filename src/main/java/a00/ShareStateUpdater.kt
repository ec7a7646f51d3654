package a00

import care.model.ProviderProfile
import com.drarivia.sdk.caremodules.UserSession
import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the fetched profile offers "Share my profile": only to the caregiver, on their own profile. */
object ShareStateUpdater {
    @JvmStatic
    fun updateShareState(profile: ProviderProfile, showShareMyProfile: MutableStateFlow<Boolean>) {
        showShareMyProfile.value = UserSession.getInstance().isProvider()
    }
}
