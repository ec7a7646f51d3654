package app.modules.payments.di

import app.modules.payments.viewmodel.HooplaViewModel
import com.drarivia.payments.ui.hoopla.ProviderGetScreeningPlanActivity
import com.drarivia.payments.ui.hoopla.ProviderPremiumActivity

/** The payments feature's injection: the plan offers get their view model's factory. */
object PaymentsInjector {
    class Component {
        fun injectPremium(activity: ProviderPremiumActivity) {
            activity.factory = HooplaViewModel.Factory()
        }

        fun injectScreeningPlan(activity: ProviderGetScreeningPlanActivity) {
            activity.factory = HooplaViewModel.Factory()
        }
    }

    private val component = Component()

    @JvmStatic
    fun component(): Component = component
}
