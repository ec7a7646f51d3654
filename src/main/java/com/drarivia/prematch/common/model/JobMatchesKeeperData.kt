/*
 * Holds a parcelable count of matched jobs beside a list of match entries that are looked up by
 * job id or by invitation id; the stored count is separate from the list size.
 */
package com.drarivia.prematch.common.model

import android.os.Parcelable

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

@Parcelize
data class JobMatchesKeeperData(
    var matchedJobsCount: Int = 0,
    val matchedJobItems: ArrayList<JobMatchesKeeperItem> = arrayListOf()
) : Parcelable {
    fun jobMatchesCount() = matchedJobsCount

    /**
     * True when any entry has this job id; with duplicate ids the first match is the one found.
     */
    fun jobMatched(jobId: Long): Boolean {
        val res = matchedJobItems.find { it.jobId == jobId }
        return res != null && res.jobId == jobId
    }

    /**
     * Returns null when no entry has this job id.
     */
    fun jobInvitationId(jobId: Long): String? = matchedJobItems.find { it.jobId == jobId }?.invitationId

    fun jobUUID(jobId: Long): String? = matchedJobItems.find { it.jobId == jobId }?.jobUUID

    /**
     * Removes only the first entry with this invitation id and returns false when none matches.
     */
    fun removeJobMatch(invitationId: String): Boolean {
        val matchedData = matchedJobItems.find { it.invitationId == invitationId }
        if (matchedData != null) {
            return matchedJobItems.remove(matchedData)
        }
        return false
    }

}
