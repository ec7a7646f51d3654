/*
 * Holds the title, subtitle and image resource ids of one carousel slide and writes them to a
 * Parcel in that order for CREATOR to read back.
 */
package com.drarivia.embedded.ui.visitor

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.a_2

class Slide(val titleResId: Int, val subtitleResId: Int, val imageResId: Int) :
    Parcelable {
    public override fun describeContents(): Int {
        return 0
    }

    /**
     * Any reader must take the three ints in this same order.
     */
    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(titleResId)
        out.writeInt(subtitleResId)
        out.writeInt(imageResId)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Slide> = a_2(26) as Parcelable.Creator<Slide>
    }
}
