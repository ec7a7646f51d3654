/*
 * Groups three optional BusinessModelObject entries, one per JSON key payFi, hybrid2 and
 * subscription, each null when absent.
 */
package com.drarivia.data.member.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
class BusinessModel(
    val payFi: BusinessModelObject? = null,
    val hybrid2: BusinessModelObject? = null,
    val subscription: BusinessModelObject? = null
) : Parcelable
