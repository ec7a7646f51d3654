/*
 * Rebuilds a BookingMetaChunk from a parcel by reading its fields one at a time, in the same order
 * BookingMetaChunk's writeToParcel wrote them. If even one read falls out of step, every later
 * read is shifted. Nested models are read through the CREATOR each of them carries, which creator
 * finds by reflection.
 */
package creators

import android.os.Parcel
import android.os.Parcelable
import booking.InstantBookingType
import com.drarivia.graphql.type.JobType
import com.drarivia.scheduling.lead.data.AddressChunk
import com.drarivia.scheduling.lead.data.BookingExtraInformation
import com.drarivia.scheduling.lead.data.BookingRequestJobModel
import com.drarivia.scheduling.segments.BookingMetaChunk
import units.DistanceUnit

/** Reads a BookingMetaChunk back in the order its writeToParcel writes it. */
class MetaChunkCreator : Parcelable.Creator<BookingMetaChunk> {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun createFromParcel(source: Parcel): BookingMetaChunk = with(source) {
        // An int flag comes first: 0 means the model was written as null, and any other value
        // means the model follows.
        val job = if (readInt() == 0) null else creator<BookingRequestJobModel>().createFromParcel(this)
        val extra = if (readInt() == 0) null else creator<BookingExtraInformation>().createFromParcel(this)
        // The !! makes a null string here fail with NullPointerException; of these strings, only
        // startTime may be null.
        val address = readString()!!
        val addressChunk = if (readInt() == 0) null else creator<AddressChunk>().createFromParcel(this)
        val schedule = readString()!!
        val startTime = readString()
        val recurringDays = readString()!!
        val careFor = readString()!!
        val ages = readString()!!
        val jobType = JobType.valueOf(readString()!!)
        val instantBookingType = InstantBookingType.valueOf(readString()!!)
        val reorderLocation = readInt() != 0
        // A count comes first, then that many parcelables; a count of 0 gives an empty list.
        val pets = (0 until readInt()).map { readParcelable<Parcelable>(BookingMetaChunk::class.java.classLoader) }
        val oneTime = readInt() != 0
        val distance = readSerializable() as Pair<Double, DistanceUnit>
        // Kotlin evaluates arguments left to right, so the last two booleans are read after the
        // distance pair.
        BookingMetaChunk(job, extra, address, addressChunk, schedule, startTime, recurringDays, careFor, ages, jobType,
            instantBookingType, reorderLocation, pets, oneTime, distance, readInt() != 0, readInt() != 0)
    }

    /** The creator the parcelize plugin gives a model (its CREATOR field, which Kotlin source does not see). */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> creator(): Parcelable.Creator<T> =
        T::class.java.getField("CREATOR").get(null) as Parcelable.Creator<T>

    override fun newArray(size: Int): Array<BookingMetaChunk?> = arrayOfNulls(size)
}
