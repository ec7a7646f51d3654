/*
 * Carries the details of a booking report as a Parcelable, so it can be put into a Bundle or
 * Intent.
 */
package com.drarivia.scheduling.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookingReportAbuse(
    val contentType: String,
    val contentId: String,
    val otherPartyName: String,
    val otherPartyCzenId: Long
) : Parcelable
