/*
 * Parcelable value naming a string resource, an id, a drawable resource and a mutable selection
 * flag. equals and hashCode both cover all four fields, isSelected included, so toggling selection
 * changes both equality and the hash. An instance changed while it is held in a hash-based set, or
 * used as a map key, is no longer found there.
 */
package com.drarivia.search.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class Vertical @JvmOverloads constructor(
    @StringRes
    val name: Int,
    val id: String,
    @DrawableRes
    val resourceId: Int,
    var isSelected: Boolean = false
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Vertical) return false

        if (name != other.name) return false
        if (id != other.id) return false
        if (resourceId != other.resourceId) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name
        result = 31 * result + id.hashCode()
        result = 31 * result + resourceId
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<Vertical> {
        /**
         * Fields are read in the order writeToParcel writes them: int, string, int, byte. The
         * non-null assertion on id holds because id is non-null when written.
         */
        override fun createFromParcel(parcel: Parcel): Vertical {
            return Vertical(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readByte() != 0.toByte()
            )
        }

        override fun newArray(size: Int): Array<Vertical?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(name)
        parcel.writeString(id)
        parcel.writeInt(resourceId)
        // The flag goes out as byte 1 or 0 and comes back true for any non-zero byte.
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun toString(): String {
        return "Vertical(name=$name, id=$id, resourceId=$resourceId, isSelected=$isSelected)"
    }
}
