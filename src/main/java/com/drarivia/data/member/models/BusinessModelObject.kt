package com.drarivia.data.member.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import mi.j_2
import mi.o_2
import vertical.EnumValueType

/**
 * The list defaults to empty rather than null. isJobTriageEnabled maps to the JSON key
 * "jobTriage", and availableCredits carries an explicit, empty JSON name.
 */
@o_2(generateAdapter = true)
@Parcelize
class BusinessModelObject(
    val verticals: List<EnumValueType> = emptyList(),
    @j_2(name = "jobTriage")
    val isJobTriageEnabled: Boolean = false,
    @j_2(name = "")
    val availableCredits: String? = null
): Parcelable
