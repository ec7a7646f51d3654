/*
 * Holds the details of a booking request, which BookingMetaPreviewSegment.bind reads, and can be
 * written to a Parcel. Construction derives isOneTimeCare from the job and instant booking types.
 * writeToParcel flattens every field in a fixed order, and the MetaChunkCreator behind CREATOR has
 * to read them back in that same order.
 */
package com.drarivia.scheduling.segments

import android.os.Parcel
import android.os.Parcelable
import com.drarivia.scheduling.lead.data.AddressChunk
import com.drarivia.scheduling.lead.data.BookingExtraInformation
import com.drarivia.scheduling.lead.data.BookingRequestJobModel
import creators.MetaChunkCreator
import booking.InstantBookingType
import com.drarivia.graphql.type.JobType
import units.DistanceUnit

data class BookingMetaChunk @JvmOverloads constructor(
    val job: BookingRequestJobModel? = null,
    val extraInformation: BookingExtraInformation? = null,
    val address: String,
    val addressChunk: AddressChunk? = null,
    val schedule: String,
    val startTime: String? = null,
    val recurringDays: String = "",
    val careFor: String,
    val agesOfChildren: String = "",
    val jobType: JobType = JobType.NONE,
    val instantBookingType: InstantBookingType = InstantBookingType.UNKNOWN__,
    val reorderLocation: Boolean = false,
    val petDetails: List<Parcelable?> = emptyList(),
    var isOneTimeCare: Boolean = false,
    var distancePair: Pair<Double, DistanceUnit> = Pair(0.0, DistanceUnit.NONE),
    val shouldDisplayTravelTime: Boolean = false,
    val isFuzzyLocation: Boolean = true
) : Parcelable {
    /**
     * This runs after the constructor has stored its arguments, so any isOneTimeCare passed in is
     * replaced. For example, jobType ONE_TIME with instantBookingType UNKNOWN__ gives true, and
     * NONE with UNKNOWN__ gives false.
     */
    init {
        isOneTimeCare =
            jobType == JobType.IB_ONE_TIME_CARE || jobType == JobType.ONE_TIME || instantBookingType == InstantBookingType.ONE_TIME
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Each nullable nested object is preceded by 1 when present or 0 when null, so the
            // reader knows whether an object follows.
            if (job == null) {
                writeInt(0)
            } else {
                writeInt(1)
                job.writeToParcel(this, flags)
            }
            if (extraInformation == null) {
                writeInt(0)
            } else {
                writeInt(1)
                extraInformation.writeToParcel(this, flags)
            }
            writeString(address)
            if (addressChunk == null) {
                writeInt(0)
            } else {
                writeInt(1)
                addressChunk.writeToParcel(this, flags)
            }
            writeString(schedule)
            writeString(startTime)
            writeString(recurringDays)
            writeString(careFor)
            writeString(agesOfChildren)
            writeString(jobType.name)
            writeString(instantBookingType.name)
            writeInt(if (reorderLocation) 1 else 0)
            // The list size comes first so the reader knows how many entries follow;
            // writeParcelable also accepts the null entries the list type allows.
            writeInt(petDetails.size)
            petDetails.forEach { writeParcelable(it, flags) }
            writeInt(if (isOneTimeCare) 1 else 0)
            // kotlin.Pair is Serializable, so the distance and its unit are written as one
            // serialized object.
            writeSerializable(distancePair)
            writeInt(if (shouldDisplayTravelTime) 1 else 0)
            writeInt(if (isFuzzyLocation) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingMetaChunk> = MetaChunkCreator()
    }
}
