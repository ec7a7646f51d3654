package presentation

import android.app.Activity
import billing.PaymentHandler
import payments.R

/** The payment center's links that leave the app: bank linking, the payment portal, the Stripe portal, the support pages. */
class PaymentPresenter(private val handler: PaymentHandler) {
    fun showBankLinkingLeavingCare(activity: Activity) = handler.leaveFor(activity, R.string.p2p_bank_linking_url)

    fun showPaymentPortalV2LeavingCare(activity: Activity) = handler.leaveFor(activity, R.string.p2p_payment_portal_url)

    fun showStripePortalLeavingCare(activity: Activity) = handler.leaveFor(activity, R.string.p2p_stripe_portal_url)

    fun showSupportMiniSiteLeavingCare(activity: Activity) = handler.leaveFor(activity, R.string.p2p_support_url)
}
