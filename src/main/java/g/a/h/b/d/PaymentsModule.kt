package g.a.h.b.d

import android.app.Activity
import android.content.Intent

/** The payments feature as the member screens reach it: a provider asks a family for a payment. */
class PaymentsModule {
    fun launchPaymentGateWayScreen(activity: Activity, seekerImageUrl: String, providerImageUrl: String?, seekerName: String,
                                   providerName: String, seekerId: Long, requestCode: Int) {
        val intent = Intent().setClassName(activity, "com.drarivia.payments.ui.RequestPaymentActivity")
            .putExtra("seeker_url", seekerImageUrl)
            .putExtra("provider_url", providerImageUrl)
            .putExtra("seeker_name", seekerName)
            .putExtra("provider_name", providerName)
            .putExtra("recepient_id", seekerId)
        activity.startActivityForResult(intent, requestCode)
    }
}
