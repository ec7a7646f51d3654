/*
 * Reacts to the payment state of a provider profile. When payment is ready, the session and the
 * loaded profile supply the payer, provider and caretaker details that start the payment request
 * screen. When payment is unavailable, the view model may supply a popup. Its button sends a
 * payment-ready notification to the provider and shows an error dialog if sending fails.
 */
package com.drarivia.member.view.profile

import androidx.lifecycle.Observer
import com.drarivia.android.careview.CareApplication
import com.drarivia.payments.ui.RequestPaymentActivity
import g.a.h.b.d.ExperienceImpl
import app.care.payments.navigation.PaymentNavigatorImpl
import app.core.profile.R
import app.core.profile.state.MessageSendState
import app.core.profile.state.PaymentState
import g.a.a.w.Session
import app.core.sdk.ui.common.PopupHelper
import app.core.util.DateUtil

class PaymentEventObserver(private val activity: ProviderProfileActivity)
    : Observer<PaymentState> {

    override fun onChanged(result: PaymentState) {
        when (result) {
            is PaymentState.Ready -> {
                // Both casts throw if the application or its experience is of another type.
                val experience = (activity.application as CareApplication).experience as ExperienceImpl
                val paymentHelper = experience.paymentNavigator() as PaymentNavigatorImpl

                val session = Session.singleton()
                val payerName = session.memberId()
                val provider = activity.mViewModel.providerProfile
                // The profile must already be loaded, or the !! throws.
                val providerName = provider!!.name

                val careTakerName = session.firstName() + " " + session.lastName()
                val location = provider.location
                val providerId = activity.mProviderId

                RequestPaymentActivity.start(activity, payerName, providerName, careTakerName,
                        location, providerId, false, 100)
            }
            is PaymentState.Unavailable -> {
                val popup = activity.mViewModel.paymentPopup(activity.getString(R.string.payment_light_header))
                // A null popup means nothing is shown and no listener is set.
                if (popup != null) {
                    // The listener is assigned on the shared PopupHelper before show is called.
                    PopupHelper.buttonListener = object : PopupHelper.ButtonClickListener {
                        override fun onButtonClick() {
                            // Each button click sends a fresh notification and observes its result
                            // for as long as the activity's lifecycle allows.
                            activity.mViewModel.sendNotification(activity.mViewModel.providerProfile!!.mMemberId,
                                    "PROVIDER_PAYMENT_READY_NOTIFICATION",
                                    activity.backgroundCareRequestGroup()).observe(activity,
                                    Observer<MessageSendState> { event ->
                                        when (event) {
                                            is MessageSendState.Failed -> {
                                                // Only failures give feedback; any other send state
                                                // is ignored.
                                                DateUtil.showMessageDialog("", activity.getString(R.string.unable_to_send_message_now), activity)
                                            }
                                        }
                                    })
                        }
                    }

                    PopupHelper.show(activity, popup)
                }
            }
        }
    }
}
