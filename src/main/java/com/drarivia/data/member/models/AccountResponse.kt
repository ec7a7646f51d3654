package com.drarivia.data.member.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import mi.j_2
import mi.o_2

/**
 * statusCode has no default, so JSON without it fails to parse; "data" maps to accountData.
 */
@o_2(generateAdapter = true)
@Parcelize
class AccountResponse(
    val statusCode: Int,
    @j_2(name = "data")
    val accountData: AccountData? = null
) : Parcelable
