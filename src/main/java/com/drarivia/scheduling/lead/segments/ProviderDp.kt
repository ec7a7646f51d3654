/*
 * Parcelable value holding a provider's display name and an optional image URL.
 */
package com.drarivia.scheduling.lead.segments

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProviderDp(
    val displayName: String,
    val imageUrl: String?,
) : Parcelable
