/*
 * Implements the three profile injection points by building each screen's members injector over
 * provider lambdas and applying it to the passed screen at once. The component holds no state, so
 * every inject call builds new factories and screens share none of them.
 */
package uh

import app.AppComponent
import com.drarivia.member.view.profile.HooplaProviderProfileActivity
import com.drarivia.member.view.profile.HooplaProviderProfileActivity_MembersInjector
import com.drarivia.member.view.profile.HourlyRateFragment
import com.drarivia.member.view.profile.HourlyRateFragment_MembersInjector
import com.drarivia.member.view.profile.ProviderProfileActivity
import com.drarivia.member.view.profile.ProviderProfileActivity_MembersInjector
import com.drarivia.member.view.profile.ViewModelFactoryInitializer
import fi.HourlyRateViewModelFactory
import fi.ProfileViewModelFactory2

/** The profile component, written by hand: it hands the hourly-rate dialog and the caregiver profile their view model factories. */
class DaggerProfileComponent : ProfileComponent {
    override fun inject(fragment: HourlyRateFragment) {
        HourlyRateFragment_MembersInjector.create { HourlyRateViewModelFactory() }.injectMembers(fragment)
    }

    override fun inject(activity: HooplaProviderProfileActivity) {
        // The app component is read through a lambda, so AppComponent.instance is looked up when
        // the injector asks for it, not when this component is made.
        HooplaProviderProfileActivity_MembersInjector.create({ AppComponent.instance }, { ProfileViewModelFactory2() })
            .injectMembers(activity)
    }

    override fun inject(activity: ProviderProfileActivity) {
        ProviderProfileActivity_MembersInjector.create { ViewModelFactoryInitializer() }
            .injectMembers(activity)
    }
}
