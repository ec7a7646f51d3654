/*
 * Pairs one invitation id with a job UUID and numeric job id, parcelable across components.
 */
package com.drarivia.prematch.common.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class JobMatchesKeeperItem(
    val invitationId: String,
    val jobUUID: String,
    val jobId: Long
) : Parcelable
