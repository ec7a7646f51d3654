package app.modules.payments.ui.checkout

import android.app.Activity
import androidx.lifecycle.Observer
import app.modules.payments.viewmodels.BookingDetailViewModel
import com.drarivia.payments.ui.hoopla.ProviderCheckoutActivity
import kotlinx.android.synthetic.main.activity_provider_checkout.buttonContinue

/** The checkout's purchase answered: bought, the checkout closes with OK; refused, the server's message shows and the button comes back. */
class PaymentResultObserver(private val activity: ProviderCheckoutActivity) : Observer<BookingDetailViewModel.PaymentResult> {
    override fun onChanged(value: BookingDetailViewModel.PaymentResult) {
        if (value.success) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            activity.viewModel.errorCommand.value = value.message
            activity.buttonContinue.isEnabled = true
        }
    }
}
