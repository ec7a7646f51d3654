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
}
