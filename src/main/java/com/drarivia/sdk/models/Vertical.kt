/*
 * Holds a selectable item with an Int name, a String id, a resource Int and a mutable selection
 * flag, and makes it Parcelable.
 */
package com.drarivia.sdk.models

import android.os.Parcel
import android.os.Parcelable

data class Vertical(val name: Int, val id: String, val resourceId: Int, var isSelected: Boolean): Parcelable{

    /**
     * Reads fields in the same order writeToParcel writes them. A null id throws, and any nonzero
     * byte means selected.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(name)
        parcel.writeString(id)
        parcel.writeInt(resourceId)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Vertical> {
        override fun createFromParcel(parcel: Parcel): Vertical {
            return Vertical(parcel)
        }

        override fun newArray(size: Int): Array<Vertical?> {
            return arrayOfNulls(size)
        }
    }
}
