/*
 * Bridges a callback-style profile request to a coroutine: when the request completes, it resumes
 * the waiting continuation with either a success holding the profile or a failure whose exception
 * carries the status message.
 */
package com.drarivia.reviews.common.repository

import care.model.ProviderProfile
import com.drarivia.sdk.caremodules.provider.WorkingMode
import app.attribute.result.ServerStatus as ResponseStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ProfileRequestListener(
    private val cont: Continuation<NetworkResponse<ProviderProfile>>
) : WorkingMode {

    override fun requestCompleted(
        providerProfile: ProviderProfile?,
        status: ResponseStatus,
        message: String
    ) {
        // Any status other than OK counts as a failure, whatever profile value is passed.
        if (status == ResponseStatus.OK)
            cont.resume(NetworkResponse.success(providerProfile!!))
        else
            cont.resume(NetworkResponse.failure(Exception(message)))
    }
}
