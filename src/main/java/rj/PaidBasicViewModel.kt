package rj

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import com.drarivia.payments.ui.upgrade.BillingInfoArgs
import com.drarivia.payments.ui.upgrade.BillingType
import com.drarivia.sdk.models.PaidBasicDetails
import com.drarivia.sdk.models.PaidBasicPlan
import com.drarivia.sdk.models.PaidBasicPlanJsonAdapter
import com.squareup.moshi.Moshi

/**
 * The paid-basic intro's state: [state] is true while the plan on offer loads; [events] gives the billing step's
 * arguments for that plan (bought with the card on file when the caregiver has one; billing closes with OK on the
 * purchase, which the intro hands on as 7000), or the server's message.
 */
class PaidBasicViewModel : ViewModel() {
    private val loading = MutableLiveData(false)
    private val outcome = MutableLiveData<Any>()

    val state: LiveData<Boolean> get() = loading
    val events: LiveData<Any> get() = outcome

    fun onContinue(details: PaidBasicDetails?) {
        loading.value = true
        ServerRequest("provider/paidBasic/plan", 1).send(RequestQueue()) { json, status, _, message ->
            loading.value = false
            if (status != ServerStatus.OK) {
                outcome.value = message ?: ""
                return@send
            }
            val data = json.optJSONObject("data") ?: json
            val plan = PaidBasicPlanJsonAdapter(Moshi.Builder().build()).fromJson(data.toString()) as PaidBasicPlan
            outcome.value = BillingInfoArgs(
                BillingType.PAID_BASIC, details?.creditCardOnFile == true, 1001, plan.pricingPlanId,
                plan.pricingSchemeId, plan.pricingPlanFee, plan.numberOfMonths, plan.subScriptionPeriod, plan.promoCode,
                plan.promoCode == null, false
            )
        }
    }
}
