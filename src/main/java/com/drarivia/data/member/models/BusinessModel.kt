package com.drarivia.data.member.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import mi.o_2

/**
 * All three entries are optional, so any of them may be absent or null.
 */
@o_2(generateAdapter = true)
@Parcelize
class BusinessModel(
    val payFi: BusinessModelObject? = null,
    val hybrid2: BusinessModelObject? = null,
    val subscription: BusinessModelObject? = null
) : Parcelable
