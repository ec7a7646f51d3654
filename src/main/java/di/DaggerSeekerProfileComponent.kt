package di

import com.drarivia.member.view.profile.SeekerProfileActivity
import com.drarivia.member.view.profile.SeekerProfileActivity_MembersInjector
import viewmodel.SeekerProfileViewModelFactory

/** The seeker profile component, written by hand: it hands the screen its view model factory. */
class DaggerSeekerProfileComponent private constructor() : SeekerProfileComponent {

    override fun inject(activity: SeekerProfileActivity) {
        SeekerProfileActivity_MembersInjector.create { SeekerProfileViewModelFactory() }.injectMembers(activity)
    }

    class Builder {
        fun build(): SeekerProfileComponent = DaggerSeekerProfileComponent()
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
