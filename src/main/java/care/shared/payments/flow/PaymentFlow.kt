package care.shared.payments.flow

import app.base.BaseActivity
import com.drarivia.payments.ui.CollectCreditCardActivity

/** The payment screens as the account settings reach them. */
class PaymentFlow {
    /** A caregiver's way of being paid online: the card form for it, answering requestCode. */
    fun openPaymentMethod(activity: BaseActivity, requestCode: Int) {
        CollectCreditCardActivity.start(activity, "Accept online payments", "", "", "Save", "", null, requestCode)
    }
}
