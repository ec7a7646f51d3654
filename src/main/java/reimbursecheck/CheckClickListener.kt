package reimbursecheck

import android.content.Intent
import android.view.View
import com.drarivia.enterprisebenefits.R
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.check.ReimburseCheckActivity
import com.drarivia.enterprisebenefits.features.reimburse.review.ReimburseReviewActivity
import payment.PaymentType

/**
 * The check screen's buttons, by [kind]: 1 the name's edit action swaps the name shown for its field; 2 submit pays
 * the claim (the one the screen was given, or a new one) by check and opens the claim's summary with it.
 */
class CheckClickListener(private val activity: ReimburseCheckActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                activity.findViewById<View>(R.id.set_check_address_name).visibility = View.GONE
                view.visibility = View.GONE
                activity.findViewById<View>(R.id.set_check_address_name_input).visibility = View.VISIBLE
            }
            2 -> {
                val claim = (activity.reimburseInput ?: ReimburseInputObject()).copy(paymentType = PaymentType.CHECK)
                activity.startActivity(
                    Intent(activity, ReimburseReviewActivity::class.java)
                        .putExtra(ReimburseInputObject::class.qualifiedName, claim)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
                activity.finish()
            }
        }
    }
}
