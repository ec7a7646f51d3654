/*
 * Moshi-parsed dashboard content holding a credit count and an epoch-millisecond next-credit time,
 * whose display string is formatted once, on first access, with REWARDS_DATE_FORMAT.
 */
package com.drarivia.dashboard.presenter.rewards

import com.drarivia.dashboard.model.DashboardContent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class RewardData(
    @Json(name = "availableCreditsCount")
    val availableCreditsCount: Int,
    @Json(name = "nextMonthlyCreditDate")
    val nextMonthlyCreditDate: Long
): DashboardContent() {
    val formattedDate: String by lazy {
        REWARDS_DATE_FORMAT.format(Date(nextMonthlyCreditDate))
    }
}
