package com.drarivia.payments.model

import com.drarivia.sdk.caremodules.provider.ProviderProfile
import com.drarivia.sdk.models.CareResult
import status.ResponseStatus

/**
 * ProviderProfile is nullable so an error result can be returned through CareResult without a
 * profile.
 */
data class ProviderProfileData(var providerProfile: ProviderProfile?,var status: ResponseStatus?, var error: String?, var about: String?): CareResult(status = status, error = error,about = about)
