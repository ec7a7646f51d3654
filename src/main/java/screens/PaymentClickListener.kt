package screens

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.features.buc.EnterpriseEditPaymentMethodActivity

/**
 * The card editing screen's taps, by kind: 0 (back) leaves it; 1 (save) hands the card back (cardNumber, month,
 * year, cvv, zipCode, as the booking summary reads them) and closes; 2 tells where the CVV is.
 */
class PaymentClickListener(private val activity: EnterpriseEditPaymentMethodActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> with(activity) {
                val expiry = expiryDate.orEmpty()
                setResult(Activity.RESULT_OK, Intent()
                    .putExtra("cardNumber", cardNumber.orEmpty().filter { it.isDigit() })
                    .putExtra("month", expiry.substringBefore("/"))
                    .putExtra("year", expiry.substringAfter("/", ""))
                    .putExtra("cvv", cvvCode.orEmpty())
                    .putExtra("zipCode", billingZip))
                finish()
            }
            2 -> AlertDialog.Builder(activity).setMessage(R.string.cvv_help_text).setPositiveButton(R.string.ok, null).show()
        }
    }
}
