package app.main.payments.ui.ratecard

import androidx.lifecycle.Observer
import app.main.payments.viewmodel.ProviderRateCardViewModel
import com.drarivia.payments.ui.upgradev2.ProviderRateCardV2

/** The rate card's loading dialog shows while its plans load. */
class PageStateObserver(private val activity: ProviderRateCardV2) : Observer<Int> {
    override fun onChanged(value: Int) {
        if (value == ProviderRateCardViewModel.LOADING) activity.showDialogFragment() else activity.resetDialogFragment()
    }
}
