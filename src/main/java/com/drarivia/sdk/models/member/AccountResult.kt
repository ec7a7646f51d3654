/*
 * Wraps a nullable, reassignable member profile with the status, error and about text passed to
 * CareResult.
 */
package com.drarivia.sdk.models.member

import app.attribute.result.ServerStatus
import app.member.MemberProfile
import com.drarivia.sdk.models.CareResult

data class AccountResult(
    val code: ServerStatus?,
    val error: String?,
    val about: String?,
    var account: MemberProfile?
) : CareResult(code, error, about)
