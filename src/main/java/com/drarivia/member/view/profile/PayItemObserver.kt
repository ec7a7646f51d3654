/*
 * Turns payment events from the profile view model into actions. ProceedToPayment starts the
 * light-hiring payment flow with the session user's email and full name plus the provider's title,
 * subtitle and id. ShowPopup builds a popup and wires its button to send a
 * PROVIDER_PAYMENT_READY_NOTIFICATION to the provider. Other events, and null, do nothing.
 */
package com.drarivia.member.view.profile

import androidx.lifecycle.Observer
import shared.app.profile.StringRes
import shared.app.profile.event.NotificationResult
import shared.app.profile.event.PaymentEvent
import shared.app.profile.viewmodel.ProfileViewModel
import shared.app.sdk.SdkApplication
import shared.app.sdk.model.Session
import shared.app.sdk.ui.popup.PopupManager
import shared.app.util.showMessageDialog

internal class PayItemObserver(private val activity: ProviderProfileViewActivity, private val viewModel: ProfileViewModel) : Observer<PaymentEvent> {

    override fun onChanged(event: PaymentEvent?) {
        when {
            event is PaymentEvent.ProceedToPayment -> {
                (activity.application as SdkApplication).experience
                    .paymentNavigation()
                    .requestPaymentLightHiring(activity,
                            Session.singleton().userEmail,
                            viewModel.providerProfile?.title,
                            "${Session.singleton().firstName} ${Session.singleton().lastName}",
                            viewModel.providerProfile?.subtitle,
                            activity.mProviderId)
            }
            event is PaymentEvent.ShowPopup -> {
                // buildPopup may return null, in which case no listener is set and nothing is
                // shown.
                val popup = viewModel.buildPopup(activity.getString(StringRes.payment_light_header))
                popup?.let {
                    // The listener is stored in PopupManager's shared buttonListener, so it is
                    // assigned before show and replaces any listener set earlier.
                    PopupManager.buttonListener = object : PopupManager.ButtonListener {
                        override fun onButtonClick() {
                            // Requires providerProfile to be loaded when the button is pressed;
                            // each press sends a new notification and adds a new observer bound to
                            // the activity.
                            viewModel.sendNotification(viewModel.providerProfile!!.userId,
                                    "PROVIDER_PAYMENT_READY_NOTIFICATION",
                                    activity.backgroundCareRequestGroup()).observe(activity, object : Observer<NotificationResult> {
                                        override fun onChanged(result: NotificationResult?) {
                                            // Only a Failure result is reported, as a dialog with
                                            // an empty title; any other result is ignored.
                                            when (result) {
                                                is NotificationResult.Failure -> showMessageDialog(
                                                        "",
                                                        activity.getString(StringRes.unable_to_send_message_now),
                                                        activity
                                                )
                                            }
                                        }
                                    })
                        }
                    }
                    PopupManager.show(activity, popup)
                }
            }
        }
    }
}
