package app.common.scheduling.booking

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.common.scheduling.R
import care.shared.web.links.LinkProvider
import com.drarivia.patternlib.LinkCallback
import com.drarivia.scheduling.bookingCreate.ConfirmBookingDetailsActivity
import kotlinx.android.synthetic.main.activity_confirm_booking_details.*

/** The terms link under the request: the app's terms of use. */
class TermsLinkClickListener(private val activity: ConfirmBookingDetailsActivity) : LinkCallback {
    override fun onAction() {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(LinkProvider().termsOfUseUrl)))
    }
}

/** The cancellation policy's "Learn more": the booking policy page. */
class CancelPolicyLinkClickListener(private val activity: ConfirmBookingDetailsActivity) : LinkCallback {
    override fun onAction() {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.booking_faq_url))))
    }
}

/** The transaction fee's info icon: what the fee is for, under the row. */
class TransactionFeeIconClickListener(private val activity: ConfirmBookingDetailsActivity, private val fee: Double,
                                      private val providerId: String) : () -> Unit {
    override fun invoke() {
        activity.showInfoPopup(activity,
            "We charge a small transaction fee to cover credit card processing costs.", activity.transactionFeeItem)
    }
}

/** The care credits' info icon: the note on the credits applied, under the row. */
class CreditsIconClickListener(private val activity: ConfirmBookingDetailsActivity, private val count: Int,
                               private val amount: Double, private val note: String) : () -> Unit {
    override fun invoke() {
        activity.showInfoPopup(activity, note, activity.creditsItem)
    }
}

/** The payment row's action: the payment center, to add or change the card (its answer, 4000, reloads the card). */
class PaymentActionClickListener(private val activity: ConfirmBookingDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivityForResult(
            Intent().setClassName(activity, "com.drarivia.payments.ui.PaymentCenterActivity"), 4000)
    }
}

/** The address notice's edit button: the account, where the address is kept (its answer, 5000, reloads the booking). */
class AddressEditClickListener(private val activity: ConfirmBookingDetailsActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        activity.startActivityForResult(
            Intent().setClassName(activity, "com.drarivia.member.view.account.AccountActivity"), 5000)
    }
}

/** The address notice's cancel button: closes it. */
object AddressDialogCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}

/** The error message's OK: closes it. */
object ErrorDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
