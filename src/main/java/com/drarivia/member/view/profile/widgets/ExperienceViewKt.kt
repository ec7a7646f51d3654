/*
 * Returns true unless a recurring job interest with preferences exists and its minRate is above
 * zero. A null minRate counts as 0, so it is invalid; minRate 15 becomes "15", which is not empty,
 * so the result is false.
 */
@file:JvmName("ExperienceViewKt")

package com.drarivia.member.view.profile.widgets

import android.text.TextUtils
import care.model.ProviderProfile
import providerprofile.recurringJobInterest

fun ProviderProfile.isRecurringInterestInvalid(): Boolean {
    val jobInterest = recurringJobInterest()
    return if (jobInterest != null && jobInterest.preferences != null) {
        if ((recurringJobInterest()?.preferences?.minRate ?: 0) > 0) {
            val minRate = recurringJobInterest()?.preferences?.minRate
            val payRate = minRate?.toString() ?: ""
            TextUtils.isEmpty(payRate)
        } else {
            true
        }
    } else {
        true
    }
}
