package uh

import com.drarivia.member.view.profile.ProviderSelectMerchandiseJobActivity

/** Injects the provider's own screens. */
interface ProviderComponent {
    fun inject(activity: ProviderSelectMerchandiseJobActivity)
}
