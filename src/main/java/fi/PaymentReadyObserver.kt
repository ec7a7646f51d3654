package fi

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import viewmodel.ProviderProfileViewModel
import wh.SendMessageResult

/**
 * Hands the payment-ready message's answer on to [result], which the profile observes; the view model is the one
 * that sent it.
 */
class PaymentReadyObserver(
    private val viewModel: ProviderProfileViewModel,
    private val result: MediatorLiveData<SendMessageResult>,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value is SendMessageResult) result.value = value
    }
}
