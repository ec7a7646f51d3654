/*
 * Each time the view model publishes plans, the plan list is rebuilt. Each row shows the billing
 * months and a per-month price. A tap on a row calls select on the view model, and the premium
 * link calls togglePremium.
 */
package app.main.payments.ui.ratecard

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.main.payments.R
import app.main.payments.viewmodel.ProviderRateCardViewModel
import app.modules.util.DateUtil
import com.drarivia.payments.ui.upgradev2.ProviderRateCardV2
import com.drarivia.sdk.caremodules.provider.PricingPlan

/** Shows the premium plans on the rate card, one row each (billing period and monthly price); a row tapped is bought. */
class DataObserver(private val activity: ProviderRateCardV2) : Observer<List<PricingPlan>> {
    override fun onChanged(value: List<PricingPlan>) {
        // Fetched with the activity's factory, so it is the same instance ActionObserver reads the
        // selected plan from.
        val viewModel = ViewModelProviders.of(activity, activity.factory).get(ProviderRateCardViewModel::class.java)
        val list = activity.findViewById<ViewGroup>(R.id.rate_card_plans)
        list.removeAllViews()
        for (plan in value) {
            val row = activity.layoutInflater.inflate(R.layout.rate_card_plan_row, list, false)
            // billingMonths serves as both the plural count and the format argument: for 6, the
            // plural form for 6 is chosen and 6 is filled in.
            row.findViewById<TextView>(R.id.duration).text =
                activity.resources.getQuantityString(R.plurals.subscription_x_months, plan.billingMonths, plan.billingMonths)
            row.findViewById<TextView>(R.id.plan_rate).text =
                activity.getString(R.string.hoopla_pb_screening_xx_per_month, DateUtil.formatPrice(plan.price))
            row.setOnClickListener { viewModel.select(plan) }
            list.addView(row)
        }
        activity.findViewById<TextView>(R.id.premium_link).setOnClickListener { viewModel.togglePremium() }
    }
}
