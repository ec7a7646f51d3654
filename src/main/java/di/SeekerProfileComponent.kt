package di

import com.drarivia.member.view.profile.SeekerProfileActivity

/** Injects the seeker profile screen. */
interface SeekerProfileComponent {
    fun inject(activity: SeekerProfileActivity)
}
