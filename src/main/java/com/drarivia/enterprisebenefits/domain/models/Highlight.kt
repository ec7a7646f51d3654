/*
 * Holds a highlight's text, help text and icon id as a Parcelable; writeToParcel writes the three
 * strings in declaration order, so the creator from ModelParcelCreator(13) must read them back in
 * that same order.
 */
package com.drarivia.enterprisebenefits.domain.models

import android.os.Parcel
import android.os.Parcelable
import ib.ModelParcelCreator

data class Highlight(
    val highlight: String,
    val helpText: String,
    val iconId: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Highlight> = ModelParcelCreator(13)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(highlight)
        out.writeString(helpText)
        out.writeString(iconId)
    }
}
