package upgrademodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.attribute.result.ServerStatus
import app.main.common.model.SubscriptionPlan
import java.text.DecimalFormat
import network.ApiRequest
import network.CareRequestGroup
import upgradeui.AlertData

/**
 * The seeker upgrade screen's state: the premium plans on offer (seeker/upgrade/pricingPlans), the one picked (the
 * recommended one at first), and an alert with the server's message when they can't be had.
 */
class UpgradeViewModel(private val errorTitle: String, private val decimalFormat: DecimalFormat) : ViewModel() {
    val plans = mutableStateOf<List<SubscriptionPlan>>(emptyList())
    val selectedPlan = mutableStateOf<SubscriptionPlan?>(null)
    val alert = mutableStateOf<AlertData?>(null)

    fun loadUpgradeData(group: CareRequestGroup) {
        val request = ApiRequest("seeker/upgrade/pricingPlans", 1)
        request.addParam("sort", "")
        request.execute(group) { json, status, _, message ->
            val list = json?.optJSONObject("data")?.optJSONArray("plans")
            if (status != ServerStatus.OK || list == null) {
                alert.value = AlertData(errorTitle, message)
                return@execute
            }
            val offered = (0 until list.length()).map { SubscriptionPlan.fromJson(list.optJSONObject(it)) }
            plans.value = offered
            selectedPlan.value = offered.firstOrNull { it.recommended } ?: offered.firstOrNull()
        }
    }

    fun selectPlan(plan: SubscriptionPlan) {
        selectedPlan.value = plan
    }

    /** How much less a month the plan costs than the dearest plan on offer, in percent ("35"); null for the dearest. */
    fun saving(plan: SubscriptionPlan): String? {
        val dearest = plans.value.maxOfOrNull { it.price } ?: return null
        if (dearest <= 0 || plan.price >= dearest) return null
        return decimalFormat.format((dearest - plan.price) * 100 / dearest)
    }

    fun confirmAlert(alertData: AlertData) {
        if (alert.value == alertData) alert.value = null
    }

    fun dismissAlert(alertData: AlertData) {
        if (alert.value == alertData) alert.value = null
    }
}
