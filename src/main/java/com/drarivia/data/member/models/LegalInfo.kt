/*
 * A Parcelable record of legal identity and address fields. Strings default to empty, the birth
 * date to null and legalInfoVerified to false; the JSON key legalZIP fills legalZipCode, and Moshi
 * generates the adapter.
 */
package com.drarivia.data.member.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class LegalInfo(
    val legalFirstName: String = "",
    val legalMiddleName: String = "",
    val legalLastName: String = "",
    val legalMaidenName: String = "",
    val legalFullName: String = "",
    val legalAddressLine1: String = "",
    val legalAddressLine2: String = "",
    val legalCity: String = "",
    val legalState: String = "",
    @Json(name = "legalZIP")
    val legalZipCode: String = "",
    val legalDateOfBirth: String? = null,
    val legalInfoVerified: Boolean = false
) : Parcelable
