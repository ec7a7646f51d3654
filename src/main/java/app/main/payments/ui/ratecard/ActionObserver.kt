package app.main.payments.ui.ratecard

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.main.payments.viewmodel.ProviderRateCardViewModel
import com.drarivia.payments.ui.upgrade.BillingInformation
import com.drarivia.payments.ui.upgrade.ProviderSelectPlan
import com.drarivia.payments.ui.upgradev2.ProviderRateCardV2

/**
 * What the member asked for on the rate card: the premium panel opens or closes, or billing opens for the plan chosen
 * (its name and id as the plan choice hands them on).
 */
class ActionObserver(private val activity: ProviderRateCardV2) : Observer<Int> {
    override fun onChanged(value: Int) {
        if (value == ProviderRateCardViewModel.SHOW_PREMIUM) {
            ProviderRateCardV2.togglePremiumFragment(activity)
            return
        }
        val plan = ViewModelProviders.of(activity, activity.factory).get(ProviderRateCardViewModel::class.java).selectedPlan ?: return
        BillingInformation.launch(activity, plan.name, plan.id, plan.price, plan.numberOfMonths, ProviderSelectPlan.DEFAULT_FEATURE)
    }
}
