package uh

import com.drarivia.member.view.profile.HourlyRateFragment
import com.drarivia.member.view.profile.HourlyRateFragment_MembersInjector
import fi.HourlyRateViewModelFactory

/** The profile component, written by hand: it hands the hourly-rate dialog its view model factory. */
class DaggerProfileComponent : ProfileComponent {
    override fun inject(fragment: HourlyRateFragment) {
        HourlyRateFragment_MembersInjector.create { HourlyRateViewModelFactory() }.injectMembers(fragment)
    }
}
