/*
 * Holds one availability event, an id with start and end times, which Moshi maps from the JSON
 * names "eventId", "start" and "end" and which Android can pass between components as a
 * Parcelable.
 */
package com.drarivia.scheduling.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class AvailabilityEvent(
    @Json(name = "eventId")
    val eventId: String?,
    @Json(name = "start")
    val startDate: LocalDateTime?,
    @Json(name = "end")
    val endDate: LocalDateTime?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the string, then start, then end; createFromParcel reads in this same order, so the
     * two must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(eventId)
        out.writeSerializable(startDate)
        out.writeSerializable(endDate)
    }

    companion object CREATOR : Parcelable.Creator<AvailabilityEvent> {
        override fun createFromParcel(parcel: Parcel): AvailabilityEvent {
            return AvailabilityEvent(
                parcel.readString(),
                parcel.readSerializable() as LocalDateTime?,
                parcel.readSerializable() as LocalDateTime?
            )
        }

        override fun newArray(size: Int): Array<AvailabilityEvent?> {
            return arrayOfNulls(size)
        }
    }

}
