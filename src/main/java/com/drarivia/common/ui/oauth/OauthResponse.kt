package com.drarivia.common.ui.oauth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the OAuth login screen hands back under "oauth_response": on success the serialised auth
 * state, otherwise the error, its description and whether the user cancelled the flow.
 */
@Parcelize
data class OauthResponse(
    val isOauthSuccessful: Boolean,
    val oauthError: String?,
    val oauthErrorDescription: String?,
    val didUserCancelFlow: Boolean,
    val authState: String? = null,
) : Parcelable {
    // the same, under the names the provider sign-up reads them
    val success: Boolean get() = isOauthSuccessful
    val credentials: String? get() = authState
    val cancelled: Boolean get() = didUserCancelFlow
    val errorDescription: String? get() = oauthErrorDescription
    val error: String? get() = oauthError
    // and under the names the enterprise enrollment reads them: the auth state is the token it stores, the error with its
    // description is logged as a throwable
    val isSuccess: Boolean get() = isOauthSuccessful
    val authToken: String? get() = authState
    val isCancelled: Boolean get() = didUserCancelFlow
    val errorMessage: String? get() = oauthErrorDescription ?: oauthError
    val errorDetail: Throwable? get() = oauthError?.let { Exception("$it: ${oauthErrorDescription.orEmpty()}") }
}
