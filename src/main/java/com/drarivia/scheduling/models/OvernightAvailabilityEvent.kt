/*
 * Holds one overnight availability entry and lets Android pass it between components as a
 * Parcelable. The three fields are flattened into a Parcel and rebuilt through CREATOR.
 */
package com.drarivia.scheduling.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class OvernightAvailabilityEvent(
        @Json(name = "eventId") val eventId: String?,
        @Json(name = "date") val date: LocalDateTime?,
        @Json(name = "type") val type: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel. date goes through Java
     * serialization and may be null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(eventId)
        out.writeSerializable(date)
        out.writeString(type)
    }

    class Creator : Parcelable.Creator<OvernightAvailabilityEvent> {
        override fun createFromParcel(parcel: Parcel): OvernightAvailabilityEvent {
            return OvernightAvailabilityEvent(
                    parcel.readString(),
                    parcel.readSerializable() as LocalDateTime?,
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OvernightAvailabilityEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OvernightAvailabilityEvent> = Creator()
    }
}
