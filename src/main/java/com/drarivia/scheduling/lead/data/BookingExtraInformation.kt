/*
 * A parcelable holder for an optional booking note.
 */
package com.drarivia.scheduling.lead.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BookingExtraInformation(
    val note: String?
) : Parcelable
