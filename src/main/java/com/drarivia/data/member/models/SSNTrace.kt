/*
 * Two optional strings, both null by default, that Moshi maps through a generated adapter and
 * Android can parcel.
 */
package com.drarivia.data.member.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
class SSNTrace(val ssnTraceExecutionStatus: String? = null,
                    val ssnTraceExecutionResult: String? = null)
    : Parcelable
