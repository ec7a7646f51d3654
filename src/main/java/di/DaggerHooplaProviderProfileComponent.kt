package di

import app.AppComponent
import app.featureflags.FeatureFlagManager
import com.drarivia.member.view.profile.HooplaProviderProfileFragment
import com.drarivia.member.view.profile.HooplaProviderProfileFragment_MembersInjector
import fi.LanguagesViewModelFactory
import fi.ProfileViewModelFactory2

/** The caregiver profile fragment's component, written by hand: the application, its two view model factories and the flags. */
class DaggerHooplaProviderProfileComponent private constructor() {

    fun inject(fragment: HooplaProviderProfileFragment) {
        HooplaProviderProfileFragment_MembersInjector.create(
            { AppComponent.instance },
            { LanguagesViewModelFactory() },
            { ProfileViewModelFactory2() },
            { FeatureFlagManager }
        ).injectMembers(fragment)
    }

    companion object {
        @JvmStatic
        fun create(): DaggerHooplaProviderProfileComponent = DaggerHooplaProviderProfileComponent()
    }
}
