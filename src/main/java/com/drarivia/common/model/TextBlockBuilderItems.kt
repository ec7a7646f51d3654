/*
 * Parcelable item list with a question count and a bad-word check flag.
 */
package com.drarivia.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TextBlockBuilderItems(
    val items: ArrayList<TextBlockBuilderItem>,
    val questionsCount: Int,
    val checkBadWords: Boolean = false
) : Parcelable
