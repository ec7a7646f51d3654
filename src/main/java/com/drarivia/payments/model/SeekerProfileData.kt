/*
 * Pairs an optional SeekerProfile with status, error and about values, and hands those three to
 * CareResult.
 */
package com.drarivia.payments.model

import app.member.SeekerProfile
import com.drarivia.sdk.models.CareResult
import app.attribute.result.ServerStatus as ResponseStatus

data class SeekerProfileData(
    var seekerProfile: SeekerProfile?,
    var status: ResponseStatus?, var error: String?, var about: String?

):CareResult(status,error,about)
