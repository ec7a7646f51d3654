package uh

import com.drarivia.member.view.profile.ProviderSelectMerchandiseJobActivity
import com.drarivia.member.view.profile.ProviderSelectMerchandiseJobActivity_MembersInjector
import fi.ProviderSelectMerchandiseJobViewModelFactory

/** The provider component, written by hand: it hands the side-job screen its view model factory. */
class DaggerProviderComponent private constructor() : ProviderComponent {

    override fun inject(activity: ProviderSelectMerchandiseJobActivity) {
        ProviderSelectMerchandiseJobActivity_MembersInjector.create { ProviderSelectMerchandiseJobViewModelFactory() }.injectMembers(activity)
    }

    companion object {
        @JvmStatic
        fun create(): ProviderComponent = DaggerProviderComponent()
    }
}
