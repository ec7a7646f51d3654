package components

import com.drarivia.member.view.profile.CareProfileFragment
import com.drarivia.member.view.profile.CareProfileFragment_MembersInjector
import fi.ProfileViewModelFactory

/** The own profile screen's component, written by hand: its view model factory. */
class ProfileComponentImpl : ProfileComponent {
    override fun inject(fragment: CareProfileFragment) {
        CareProfileFragment_MembersInjector.create { ProfileViewModelFactory() }.injectMembers(fragment)
    }
}
