/*
 * Parcelable list of ChildData, so the whole set can pass through an Intent or Bundle.
 */
package com.drarivia.core.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ChildrenData(
    val children: List<ChildData>
) : Parcelable
