/*
 * Carries the child picker's input between activities as a Parcelable: the children already
 * picked, the provider name, a picker mode and a care threshold. writeToParcel and
 * CREATOR.createFromParcel must use the same field order. equals, hashCode and toString are
 * written by hand over all four properties.
 */
package com.drarivia.scheduling.bookingCreate.children

import android.os.Parcel
import android.os.Parcelable

class ChildPickerPayload(
    val selection: List<String>,
    val providerName: String,
    val pickerMode: Int,
    val careThreshold: Int
) : Parcelable {
    /** The classic booking confirmation's form: the caregiver, the number of children booked and the children picked. */
    constructor(providerName: String, childCount: Int, selection: List<String>) : this(selection, providerName, 101, childCount)

    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written in the order pickerMode, providerName, careThreshold, selection; reordering these
     * breaks createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(pickerMode)
        writeString(providerName)
        writeInt(careThreshold)
        writeStringList(this@ChildPickerPayload.selection)
    }

    companion object CREATOR : Parcelable.Creator<ChildPickerPayload> {
        override fun createFromParcel(parcel: Parcel): ChildPickerPayload = with(parcel) {
            // Read back in the order written by writeToParcel
            val pickerMode = readInt()
            // A null name read from the parcel becomes an empty string.
            val providerName = readString() ?: ""
            val careThreshold = readInt()
            ChildPickerPayload(
                selection = mutableListOf<String>().apply {
                    // readStringList fills the new mutable list in place.
                    parcel.readStringList(this)
                },
                pickerMode = pickerMode,
                providerName = providerName,
                careThreshold = careThreshold
            )
        }

        override fun newArray(size: Int): Array<ChildPickerPayload?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * selection is compared with List equality, so the same children in a different order are not
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChildPickerPayload) return false

        if (this.pickerMode != other.pickerMode) return false
        if (providerName != other.providerName) return false
        if (careThreshold != other.careThreshold) return false
        if (selection != other.selection) return false

        return true
    }
    /**
     * Combines the same four fields as equals, with 31 as the multiplier, so equal payloads hash
     * the same.
     */
    override fun hashCode(): Int {
        var result = pickerMode.hashCode()
        result = 31 * result + providerName.hashCode()
        result = 31 * result + careThreshold.hashCode()
        result = 31 * result + selection.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChildPickerPayload(pickerMode=$pickerMode, providerName=$providerName, careThreshold=$careThreshold, selection=$selection)"
    }
}
