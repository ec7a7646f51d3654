/*
 * A Parcelable minimum and maximum total rate, so the pair can travel in bundles.
 */
package com.drarivia.scheduling.segments

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TotalRateRange(val min: Double, val max: Double) : Parcelable
