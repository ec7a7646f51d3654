/*
 * A Parcelable setting whose enabled flag is a string defaulting to "FALSE", with a
 * Moshi-generated JSON adapter.
 */
package com.drarivia.data.member.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class CareAssistant(
    val enabled: String? = "FALSE",
    val careAssistantHostName: String? = null
) : Parcelable
