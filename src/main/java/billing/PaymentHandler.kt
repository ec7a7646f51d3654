package billing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import paymentmodule.PaymentModuleContract
import paymentmodule.ServiceProviderBillingTypeHandler

/** The payment center's ways out of the app: each opens a page of the payment module in the browser. */
class PaymentHandler(
    private val module: PaymentModuleContract,
    @JvmField val billingTypeHandler: ServiceProviderBillingTypeHandler
) {
    fun leaveFor(activity: Activity, page: Int) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(module.pageUrl(activity, page))))
    }
}
