/*
 * Parcelable holder for one child's birthday, kept as a raw string.
 */
package com.drarivia.core.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ChildData(
    val birthday: String
) : Parcelable
