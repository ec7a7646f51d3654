/*
 * Parcelable provider profile values read by BookingPreviewProviderHeader.setProfileData;
 * @Parcelize generates the parceling code.
 */
package com.drarivia.scheduling.segments

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BookingProviderProfileChunk(
    val id: String,
    val displayName: String,
    val imageUrl: String?,
    val rating: Double?,
    val hasBgc: Boolean,
    val hasCareCheck: Boolean,
    val isPremium: Boolean,
    val isLeadRequest: Boolean
) : Parcelable
