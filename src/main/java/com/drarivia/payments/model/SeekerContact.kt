/*
 * Models a seeker contact that Moshi builds from JSON and that Android can pass between components
 * as a Parcelable, writing and reading its five fields in one fixed order.
 */
package com.drarivia.payments.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeekerContact(
    @Json(name = "cityAndState")
    val cityAndState: String,
    @Json(name = "customName")
    val customName: String?,
    @Json(name = "displayPhotoURL")
    val displayPhotoURL: String?,
    @Json(name = "lastContacted")
    val lastContacted: String?,
    @Json(name = "seekerId")
    val seekerId: Long
): Parcelable {

    /**
     * The write order here must match the read order in createFromParcel, because Parcel values
     * are positional and a mismatch silently swaps fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cityAndState)
        parcel.writeString(customName)
        parcel.writeString(displayPhotoURL)
        parcel.writeString(lastContacted)
        parcel.writeLong(seekerId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SeekerContact> {
        override fun createFromParcel(parcel: Parcel): SeekerContact {
            // cityAndState is non-null, so a null string in the parcel throws NullPointerException
            // at this point.
            return SeekerContact(
                cityAndState = parcel.readString()!!,
                customName = parcel.readString(),
                displayPhotoURL = parcel.readString(),
                lastContacted = parcel.readString(),
                seekerId = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<SeekerContact?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which Android's Parcelable lookup
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SeekerContact> = Creator()
    }
}
