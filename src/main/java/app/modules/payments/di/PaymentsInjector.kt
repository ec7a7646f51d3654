/*
 * Gives the payments screens their view-model factories: both plan offers get a HooplaViewModel
 * factory and the rate card a ProviderRateCardViewModel factory, all through one shared Component.
 */
package app.modules.payments.di

import app.main.payments.viewmodel.ProviderRateCardViewModel
import app.modules.payments.viewmodel.HooplaViewModel
import com.drarivia.payments.ui.hoopla.ProviderGetScreeningPlanActivity
import com.drarivia.payments.ui.hoopla.ProviderPremiumActivity
import com.drarivia.payments.ui.upgradev2.ProviderRateCardV2

/** The payments feature's injection: the plan offers and the caregiver's rate card get their view model's factory. */
object PaymentsInjector {
    class Component {
        fun injectPremium(activity: ProviderPremiumActivity) {
            activity.factory = HooplaViewModel.Factory()
        }

        fun injectScreeningPlan(activity: ProviderGetScreeningPlanActivity) {
            activity.factory = HooplaViewModel.Factory()
        }

        fun inject(activity: ProviderRateCardV2) {
            activity.factory = ProviderRateCardViewModel.Factory()
        }
    }

    /**
     * Made once with the object, so every call to component() returns this same instance.
     */
    private val component = Component()

    @JvmStatic
    fun component(): Component = component
}
