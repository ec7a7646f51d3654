package app.main.payments.ui.ratecard

import androidx.lifecycle.Observer
import app.resources.StringResources
import com.bumptech.glide.c_2
import com.drarivia.payments.ui.upgradev2.ProviderRateCardV2

/** The server's message, when the rate card's plans can't be had, in an alert. */
class ErrorObserver(private val activity: ProviderRateCardV2) : Observer<String> {
    override fun onChanged(value: String) {
        c_2.showAlert(activity, activity.getString(StringResources.message_error), value)
    }
}
