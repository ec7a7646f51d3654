package components

import com.drarivia.member.view.profile.CareProfileFragment

/** Injects the member's own profile screen. */
interface ProfileComponent {
    fun inject(fragment: CareProfileFragment)
}
