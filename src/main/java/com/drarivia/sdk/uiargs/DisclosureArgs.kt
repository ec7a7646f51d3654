/*
 * Carries five disclosure-collection flags. Each flag is written as an int, 1 or 0, in declaration
 * order.
 */
package com.drarivia.sdk.uiargs

import android.os.Parcel
import android.os.Parcelable

import parcelcreators.ArgsCreator

data class DisclosureArgs(
    val collectFcra: Boolean,
    val collectState: Boolean,
    val collectAdditional: Boolean,
    val isCareCheckIconFlow: Boolean,
    val isCareCheckRefresh: Boolean,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // A reader must consume the five ints in this same order, because parcels are positional
        // and carry no field names.
        out.writeInt(if (collectFcra) 1 else 0)
        out.writeInt(if (collectState) 1 else 0)
        out.writeInt(if (collectAdditional) 1 else 0)
        out.writeInt(if (isCareCheckIconFlow) 1 else 0)
        out.writeInt(if (isCareCheckRefresh) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = ArgsCreator(18)
    }
}
