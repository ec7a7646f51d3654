/*
 * Turns a GraphQL invitations response into one parcelable JobMatchesItem per invitation, in the
 * same order. It flattens fields from the nested job, children, profile, photo and schedule nodes.
 * Absent nodes fall back to 0, an empty string or null. The work is suspend because distance comes
 * from the view model's fetchDistance. Building the age text needs AppComponent.context.
 */
package com.drarivia.prematch.common.model

import android.os.Parcelable
import androidx.core.text.HtmlCompat
import app.AppComponent
import datetime.toLocalDateTime
import format.toAgeString
import graphql.GraphQLData
import kl.ProviderJobMatchesViewModel
import kotlinx.parcelize.Parcelize
import logging.logMessage
import res.StringRes
import java.time.LocalDateTime
import java.util.Locale

@Parcelize
data class JobMatchesItem(
    val id: String,
    val jobId: Long,
    val jobType: String,
    val applicantsCount: Long,
    val displayName: String,
    val avatarUrl: String,
    val jobPostedDate: LocalDateTime?,
    val city: String,
    val distance: Int,
    val childrenCount: Int,
    val childrenAgeRange: String,
    val hourlyRateFrom: Float,
    val hourlyRateTo: Float,
    val rate: Int,
    val startTime: LocalDateTime?,
    val endTime: LocalDateTime?,
    val recurringDays: String?
) : Parcelable {
    companion object {
        suspend fun jobMatchesItems(
            providerJobMatchesViewModel: ProviderJobMatchesViewModel,
            graphQLData: GraphQLData?
        ): List<JobMatchesItem> {
            // Any null link from graphQLData down to invitations gives an empty list rather than
            // an error.
            val items = graphQLData?.data?.connection?.invitations ?: listOf()
            return items.map { item ->

                val id = item.job.id
                val children = item.job.children
                // A missing jobId becomes 0L, but a non-numeric string would throw
                // NumberFormatException from toLong.
                val jobId = item.job.children.jobId?.toLong() ?: 0L
                val jobType = "R"
                val profile = children.profile
                val applicantsCount = profile.applicantsCount
                val photo = profile.photo
                val displayName = photo.displayName
                var avatarUrl = ""

                // The placeholder photo counts as no avatar
                if (!"${photo.avatar}".equals("/photo_placeholder.gif", ignoreCase = false))
                    avatarUrl = "${photo.avatar}"
                val jobPostedDate = item.postedDate?.toLocalDateTime()
                val city = children.note?.city.toString()
                val distance = providerJobMatchesViewModel.fetchDistance(item).toInt()
                val childrenCount = children.ages?.size ?: 0
                // Null age bounds count as 0, and no ages list gives 0 for both min and max. The
                // range logic reads 0 as under a year or unknown.
                val minAge = children.ages?.minOfOrNull { it.minAge ?: 0 } ?: 0
                val maxAge = children.ages?.maxOfOrNull { it.maxAge ?: 0 } ?: 0
                "minChildAge: $minAge maxChildAge:$maxAge".logMessage()
                // For example, ages 2 to 5 give toAgeString(2) - toAgeString(5), and 3 to 3 gives
                // toAgeString(3). A min of 0 with a max of 4 gives the less-than-a-year text -
                // toAgeString(4), and both 0 give that text alone.
                val childrenAgeRange = when {
                    minAge > 0 && minAge == maxAge -> minAge.toAgeString()
                    else -> {
                        // The string resource holds HTML, so fromHtml strips the markup to plain
                        // text.
                        var ageRange: String = if (minAge > 0) minAge.toAgeString() else HtmlCompat.fromHtml(AppComponent.context.getString(StringRes.job_match_less_than_yr), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                        if (maxAge > 0)
                            ageRange =
                                if (ageRange.isNotEmpty()) "$ageRange - ${maxAge.toAgeString()}" else maxAge.toAgeString()

                        ageRange
                    }
                }
                "ageRange: $childrenAgeRange".logMessage()
                val hourlyRate = children.rate
                // Null amounts interpolate to "null", which toFloatOrNull rejects, so they become
                // 0f.
                val hourlyRateFrom = "${hourlyRate?.hourlyRateTo?.amount}".toFloatOrNull() ?: 0f
                val hourlyRateTo = "${hourlyRate?.hourlyRateValue?.amount}".toFloatOrNull() ?: 0f
                val rate = item.job.pay?.hourlyRateFrom?.amount?.toInt() ?: 0

                val schedule = item.job.children.schedule
                val startTime = schedule?.startTime?.toLocalDateTime()
                val endTime = schedule?.endTime?.toLocalDateTime()
                // Uppercasing uses the device locale, so results can differ between locales.
                val recurringDays = item.recurringDays?.uppercase(Locale.getDefault())

                // The arguments are positional and must match the constructor order exactly.
                JobMatchesItem(
                    id, jobId, jobType, applicantsCount, displayName, avatarUrl,
                    jobPostedDate, city, distance, childrenCount, childrenAgeRange,
                    hourlyRateFrom, hourlyRateTo, rate, startTime, endTime, recurringDays
                )
            }
        }
    }
}
