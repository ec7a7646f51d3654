package com.drarivia.payments.model

import com.drarivia.sdk.caremodules.SeekerProfile
import com.drarivia.sdk.models.CareResult
import status.ResponseStatus

/**
 * The status, error and about values are forwarded to CareResult, and seekerProfile may be null.
 */
data class SeekerProfileData(
    var seekerProfile: SeekerProfile?,
    var status: ResponseStatus?, var error: String?, var about: String?

):CareResult(status,error,about)
