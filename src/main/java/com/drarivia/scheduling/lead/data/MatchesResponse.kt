/*
 * Holds a matches result: the job, the credit balance, two lists of LeadProvider entries and a few
 * display values, all parcelled in declaration order.
 */
package com.drarivia.scheduling.lead.data

import android.os.Parcel
import android.os.Parcelable
import com.drarivia.scheduling.lead.data.create.LeadProvider
import parcel.ParcelCreatorFactory

data class MatchesResponse(
    val job: OTCJob,
    val careCreditBalance: CareCreditBalance,
    val caregivers: List<LeadProvider>,
    val previousBooking: List<LeadProvider>,
    val childrenAges: List<String>,
    val startTime: String,
    val hourlyRate: Double
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchesResponse> = ParcelCreatorFactory(20)
    }

    /**
     * Fills the last three fields with no children ages, a blank start time and a zero hourly
     * rate.
     */
    constructor(job: OTCJob, careCreditBalance: CareCreditBalance, caregivers: List<LeadProvider>, previousBooking: List<LeadProvider>) : this(job, careCreditBalance, caregivers, previousBooking, emptyList(), "", 0.0)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        this.job.writeToParcel(out, flags)
        this.careCreditBalance.writeToParcel(out, flags)
        // These lists are non-null, so only a size prefix precedes the entries, and each
        // LeadProvider writes itself inline.
        out.writeInt(this.caregivers.size)
        val it = this.caregivers.iterator()
        while (it.hasNext()) {
            it.next().writeToParcel(out, flags)
        }
        out.writeInt(this.previousBooking.size)
        val it2 = this.previousBooking.iterator()
        while (it2.hasNext()) {
            it2.next().writeToParcel(out, flags)
        }
        // childrenAges uses Parcel's own string-list encoding rather than the manual size-and-loop
        // pattern above.
        out.writeStringList(this.childrenAges)
        out.writeString(this.startTime)
        out.writeDouble(this.hourlyRate)
    }
}
