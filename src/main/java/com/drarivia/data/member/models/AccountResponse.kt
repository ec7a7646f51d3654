/*
 * Wraps an account reply: a required integer status code and optional account data read from the
 * JSON key "data".
 */
package com.drarivia.data.member.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
class AccountResponse(
    val statusCode: Int,
    @Json(name = "data")
    val accountData: AccountData? = null
) : Parcelable
