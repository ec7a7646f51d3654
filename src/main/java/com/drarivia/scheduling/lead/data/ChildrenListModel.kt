/*
 * Bundles a child count with an optional list of ChildModel entries and writes both into one
 * Parcel.
 */
package com.drarivia.scheduling.lead.data

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreatorFactory

data class ChildrenListModel(val childCount: Int, val children: List<ChildModel>?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildrenListModel> = ParcelCreatorFactory(17)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.childCount)
        // A null list writes only the 0 flag after the count, while an empty list writes 1 and
        // then a size of 0, so the two cases stay distinct.
        if (this.children == null) {
            out.writeInt(0)
            return
        }
        out.writeInt(1)
        out.writeInt(this.children.size)
        val it = this.children.iterator()
        while (it.hasNext()) {
            // Each child writes its own fields inline, with no per-entry marker.
            it.next().writeToParcel(out, flags)
        }
    }
}
