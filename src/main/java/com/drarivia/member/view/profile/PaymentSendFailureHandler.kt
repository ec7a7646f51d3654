/*
 * Observes send-message results and, only for a SendMessageFailure, shows an alert with an empty
 * title and the unable-to-send string; it ignores any other result.
 */
package com.drarivia.member.view.profile

import sh.StringIds
import wh.SendMessageFailure
import wh.SendMessageResult

/**
 * Shows error message when payment send actions fail.
 */
internal class PaymentSendFailureHandler(
    private val fragment: HooplaProviderProfileFragment
) : Function1<SendMessageResult, Unit> {

    override fun invoke(sendResponse: SendMessageResult) {
        if (sendResponse is SendMessageFailure) {
            val string = fragment.getString(StringIds.unable_to_send_message_now)
            com.bumptech.glide.c_2.showAlert(fragment.requireActivity(), "", string)
        }
    }
}
