/*
 * Parcelable state of one text block question: fixed texts plus a mutable mode, visibility and
 * typed answer.
 */
package com.drarivia.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import textblock.Mode

@Parcelize
data class TextBlockBuilderItem(
    val id: Int,
    var mode: Mode,
    var shown: Boolean,
    val title: String,
    val description: String,
    val starterText: String,
    var answer: String
) : Parcelable
