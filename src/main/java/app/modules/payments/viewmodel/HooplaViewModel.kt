package app.modules.payments.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import network.ApiRequest

/**
 * A caregiver's plan offers at enrollment: the premium plan (provider/upgrade/pricingPlans, its first plan) and the
 * screening plan (provider/paidBasic/plan). [updates] hears 101 when a plan is in, and 102 when no premium plan is
 * offered to the member; [showDialog] is true while a load runs.
 */
class HooplaViewModel : ViewModel() {
    /** A plan on offer: its ids, its promo code and its fee. */
    class Plan(val pricingPlanId: String, val pricingSchemeId: String, val promoCode: String, val pricingPlanFee: Double)

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = HooplaViewModel() as T
    }

    val showDialog = MutableLiveData<Boolean>()
    val updates = MutableLiveData<Int>()
    var premiumPlan: Plan? = null
    var screeningPlan: Plan? = null
    private var pending = 0

    init {
        load("provider/upgrade/pricingPlans") { data ->
            val plan = data?.optJSONArray("pricingPlans")?.optJSONObject(0)
            premiumPlan = plan?.let { Plan(it.optString("pricingPlanId", it.optString("id")), it.optString("pricingSchemeId"), it.optString("promoCode"), it.optDouble("pricingPlanFee", it.optDouble("price"))) }
            updates.value = if (premiumPlan == null) 102 else 101
        }
        load("provider/paidBasic/plan") { data ->
            screeningPlan = data?.let { Plan(it.optString("pricingPlanId"), it.optString("pricingSchemeId"), it.optString("promoCode"), it.optDouble("pricingPlanFee")) }
            if (screeningPlan != null) updates.value = 101
        }
    }

    private fun load(path: String, answer: (org.json.JSONObject?) -> Unit) {
        pending++
        showDialog.value = true
        ApiRequest(path, 1).send(ResponseCallback { response, status, _, _ ->
            if (--pending == 0) showDialog.value = false
            answer(if (status == ServerStatus.OK) response?.optJSONObject("data") else null)
        })
    }
}
