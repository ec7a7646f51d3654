package reimbursebank

import android.content.Intent
import android.view.View
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.bank.ReimburseBankActivity
import com.drarivia.enterprisebenefits.features.reimburse.review.ReimburseReviewActivity
import payment.PaymentType

/**
 * The bank-account screen's buttons, by [kind]: 1 submit pays the claim (the one the screen was given, or a new one)
 * by bank transfer into the typed account and opens the claim's summary with it.
 */
class BankClickListener(private val activity: ReimburseBankActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 1) {
            val claim = (activity.reimburseInput ?: ReimburseInputObject()).copy(
                paymentType = PaymentType.EFT,
                accountNumber = activity.viewModel.form.accountNumber,
            )
            activity.startActivity(
                Intent(activity, ReimburseReviewActivity::class.java)
                    .putExtra(ReimburseInputObject::class.qualifiedName, claim)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
            activity.finish()
        }
    }
}
