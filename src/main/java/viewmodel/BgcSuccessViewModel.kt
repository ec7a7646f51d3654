package viewmodel

import android.content.Intent
import androidx.lifecycle.ViewModel
import app.attribute.result.ResponseCallback
import com.bumptech.glide.c_2
import com.drarivia.safety.hoopla.bgc.HooplaBgcSuccessActivity
import com.drarivia.safety.hoopla.bgc.model.BackgroundCheckViewRequestResult
import network.CareRequestGroup

/**
 * The Hoopla background check's request-sent screen: its OK button offers the seeker unlimited background checks
 * (the upgrade offer, answering request 4001), and an offer chosen there is bought, as the upsell banner does.
 */
class BgcSuccessViewModel(private val requestGroup: CareRequestGroup) : ViewModel() {

    /** Opens the upgrade offer for the [offerType] check just requested, at the check's price. */
    fun getOfferCare(offerType: String, result: BackgroundCheckViewRequestResult, activity: HooplaBgcSuccessActivity) {
        val intent = Intent().setClassName(activity, "com.drarivia.payments.ui.upgrade.SeekerUpgradeOfferActivity")
        intent.putExtra("amount", result.originalAmount)
        activity.startActivityForResult(intent, 4001)
    }

    /**
     * Buys the one-time offer chosen on the upgrade offer (payment/oneTimeOffer/purchase). The screen closes at
     * once, so the answer is not shown; the server keeps what it charged.
     */
    fun showOneTimerOffers(offerType: String, offerId: String?) {
        c_2.purchaseOneTimeOffer(offerId, requestGroup, ResponseCallback { _, _, _, _ -> })
    }
}
