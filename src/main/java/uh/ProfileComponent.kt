/*
 * One inject overload per profile screen, chosen by the argument's static type, so callers must
 * pass each screen as its own class.
 */
package uh

import com.drarivia.member.view.profile.HooplaProviderProfileActivity
import com.drarivia.member.view.profile.HourlyRateFragment
import com.drarivia.member.view.profile.ProviderProfileActivity

/** Injects the caregiver's profile screens. */
interface ProfileComponent {
    fun inject(fragment: HourlyRateFragment)

    fun inject(activity: HooplaProviderProfileActivity)

    fun inject(activity: ProviderProfileActivity)
}
