package qj

import android.content.Intent
import androidx.lifecycle.Observer
import app.resources.StringResources
import com.bumptech.glide.c_2
import com.drarivia.payments.ui.paidbasic.PaidBasicIntroActivity
import com.drarivia.payments.ui.upgrade.BillingInfoArgs

/**
 * The paid-basic intro's streams, by kind: 0 its loading state (the loading dialog), 1 its events: the plan's billing
 * arguments open the billing step (request 1001, whose OK closes the intro with 7000), a message is shown.
 */
class PaidBasicObserver(private val activity: PaidBasicIntroActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 0) {
            if (value == true) activity.showDialogFragment() else activity.resetDialogFragment()
            return
        }
        when (value) {
            is BillingInfoArgs -> activity.startActivityForResult(
                Intent().setClassName(activity, "com.drarivia.payments.ui.upgrade.BillingInformation")
                    .putExtra("billings_args", value), 1001
            )
            is String -> c_2.showAlert(activity, activity.getString(StringResources.message_error), value)
        }
    }
}
