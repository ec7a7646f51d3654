/*
 * Configures a card-entry screen's title, modes, header, save checkbox, prefilled name and CTA
 * label, parcelled positionally.
 */
package com.drarivia.sdk.uiargs

import android.os.Parcel
import android.os.Parcelable

import parcelcreators.ArgsCreator

data class P2PCardConfig(
    val title: String? = null,
    val isEditMode: Boolean = false,
    val showCardIconHeader: Boolean = true,
    val showSaveCheckBox: Boolean = false,
    val nameOnCard: String? = null,
    val ctaText: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // Null strings are written as-is, because Parcel.writeString allows null.
        out.writeString(title)
        // Booleans are written as 1 or 0 ints, interleaved with the strings in declaration order.
        out.writeInt(if (isEditMode) 1 else 0)
        out.writeInt(if (showCardIconHeader) 1 else 0)
        out.writeInt(if (showSaveCheckBox) 1 else 0)
        out.writeString(nameOnCard)
        out.writeString(ctaText)
    }

    companion object {
        @JvmField
        val CREATOR = ArgsCreator(21)
    }
}
