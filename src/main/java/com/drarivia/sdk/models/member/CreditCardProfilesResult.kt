/*
 * Pairs nullable card profiles with a status and a required error string. About is always empty.
 */
package com.drarivia.sdk.models.member

import app.attribute.result.ServerStatus
import com.drarivia.sdk.models.CareResult
import com.drarivia.payments.model.CreditCardProfiles

data class CreditCardProfilesResult(
    val code: ServerStatus?,
    val error: String,
    val profiles: CreditCardProfiles?
) : CareResult(code, error, "")
