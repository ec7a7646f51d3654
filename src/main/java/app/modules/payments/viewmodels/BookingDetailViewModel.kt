package app.modules.payments.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import app.modules.payments.models.PaymentDetails
import com.drarivia.sdk.caremodules.OrderSummary
import com.drarivia.sdk.caremodules.PaymentGateway
import com.drarivia.sdk.caremodules.SummaryLine
import com.drarivia.sdk.caremodules.UpgradeCardCallback
import network.ApiRequest
import network.CareRequestGroup

/**
 * The caregiver's checkout: the plan's price lines (upgrade/billingInformation) and its purchase with a new card, which
 * the gateway tokenizes before the subscription is bought (provider/upgrade/subscription).
 */
class BookingDetailViewModel : ViewModel() {
    /** The order's lines as the checkout lists them: the plan, the discounts a promo code gave, the fees and the total. */
    class Pricing(summary: OrderSummary, val discounts: List<SummaryLine>?, val promoCode: String?) {
        val items: List<SummaryLine> = summary.itemLines
        val otherItems: List<SummaryLine> = summary.feeLines
        val totals: List<SummaryLine> = summary.totalLines
        val disclaimer: String? = summary.footerText
    }

    /** The purchase's answer: bought, or the server's message. */
    class PaymentResult(val success: Boolean, val message: String?)

    val isLoading = MutableLiveData<Boolean>()
    val errorCommand = MutableLiveData<String>()
    val orderSummary = MutableLiveData<Pricing?>()
    var pricing: Pricing? = null
    var promoPricing: Pricing? = null

    /** The plan's price; with a promo code the server took, the price with its discounts. */
    fun loadPricing(pricingPlanId: String, promoCode: String, planType: String) {
        isLoading.value = true
        val request = ApiRequest("upgrade/billingInformation", 1)
        request.addParam("pricingPlanId", pricingPlanId)
        if (promoCode.isNotEmpty()) request.addParam("promoCode", promoCode)
        request.addParam("planType", planType)
        request.send(ResponseCallback { response, status, _, message ->
            isLoading.value = false
            val summary = response?.optJSONObject("data")?.optJSONObject("orderSummary")
            if (status != ServerStatus.OK || summary == null) {
                errorCommand.value = message
                return@ResponseCallback
            }
            val discounts = summary.optJSONArray("discountList")
            if (promoCode.isNotEmpty() && discounts != null) {
                promoPricing = Pricing(OrderSummary.fromJson(summary), ArrayList<SummaryLine>().also { OrderSummary.read(discounts, it) },
                    promoCode)
            } else {
                pricing = Pricing(OrderSummary.fromJson(summary), null, null)
            }
            orderSummary.value = promoPricing ?: pricing
        })
    }

    /** Buys the plan with the card: the gateway's token stands for the card in the subscription call. */
    fun purchase(group: CareRequestGroup, details: PaymentDetails): LiveData<PaymentResult> {
        val result = MutableLiveData<PaymentResult>()
        isLoading.value = true
        val callback = ResponseCallback { _, status, _, message ->
            isLoading.value = false
            result.value = PaymentResult(status == ServerStatus.OK, message)
        }
        val expiry = details.expiry.split("/")
        PaymentGateway.submitCard(details.cardNumber, details.cvv, UpgradeCardCallback(details.firstName, details.lastName,
            expiry[0], expiry[1], details.billingZip, details.dateOfBirth, details.cardType, details.promoCode,
            details.pricingPlanId, details.pricingSchemeId, group, callback, 1), group)
        return result
    }
}
