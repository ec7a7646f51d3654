/*
 * Writes each lead model into an Android Parcel, reads it back through the CREATOR given and
 * compares by equals, so every check relies on the models' equality covering their fields. Beyond
 * the round trips it checks values that ServiceDetailsModel and BookingMetaChunk derive: the
 * service type, whether details exist, one-time care and child care.
 */
package com.drarivia.scheduling.lead.data

import android.os.Parcel
import android.os.Parcelable
import no.ServiceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.drarivia.android.careview.HostRunner

/** The lead models handed between the lead screens: each comes back from a parcel through its own CREATOR. */
@RunWith(HostRunner::class)
class LeadModelParcelTest {
    /**
     * Writes with flags 0 and rewinds to position 0 so the creator reads from the start; the
     * parcel is recycled only after the read. The creator is typed Creator<*> so any model's
     * CREATOR fits, and the result comes back as Any?, which callers cast where they read fields.
     */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<*>): Any? {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test fun careCreditBalanceKeepsItsFields() {
        val balance = CareCreditBalance("USD", 3, 42.5)
        assertEquals(balance, roundTrip(balance, CareCreditBalance.CREATOR))
    }

    @Test fun childrenWithAndWithoutAgeBounds() {
        // Both nullable age fields are covered: the first child has null in the second place, the
        // second child in the third.
        val children = ChildrenListModel(2, listOf(ChildModel(14, null, 1), ChildModel(60, 6, null)))
        assertEquals(children, roundTrip(children, ChildrenListModel.CREATOR))
        // Zero children with a null list checks that a null list is written and read back as null.
        val none = ChildrenListModel(0, null)
        assertEquals(none, roundTrip(none, ChildrenListModel.CREATOR))
    }

    @Test fun seekerCarriesItsMember() {
        val seeker = SeekerModel(4, MemberModel("Ann B.", "Ann", null, true))
        assertEquals(seeker, roundTrip(seeker, SeekerModel.CREATOR))
    }

    @Test fun recurrenceRuleAndPayRange() {
        val rule = RecurrenceRule("r1", "09:00", "17:00", listOf("FREQ=WEEKLY;BYDAY=MO"))
        assertEquals(rule, roundTrip(rule, RecurrenceRule.CREATOR))
        val range = PayRangeModel(HourlyRateModel(15.0), HourlyRateModel(22.5))
        assertEquals(range, roundTrip(range, PayRangeModel.CREATOR))
    }

    @Test fun serviceDetailsTellTheKindOfCare() {
        val child = ServiceDetailsModel("two kids", ChildrenListModel(1, listOf(ChildModel(30, 3, 2))), null)
        // The cast is needed because roundTrip returns Any?; serviceType and hasServiceDetails are
        // then read on the copy that came back.
        val back = roundTrip(child, ServiceDetailsModel.CREATOR) as ServiceDetailsModel
        assertEquals(child, back)
        assertEquals(ServiceType.CHILD_CARE_SERVICE, back.serviceType)
        assertTrue(back.hasServiceDetails)
        // Empty text with no children gives UNKNOWN and no details; this case is checked without a
        // round trip.
        val empty = ServiceDetailsModel("", null, null)
        assertEquals(ServiceType.UNKNOWN, empty.serviceType)
        assertFalse(empty.hasServiceDetails)
        val block = TimeBlockModel("2026-12-14T09:00", "2026-12-14T13:00")
        assertEquals(block, roundTrip(block, TimeBlockModel.CREATOR))
    }

    @Test fun bookingMetaChunkCarriesItsJob() {
        val job = BookingRequestJobModel("j7", TimeBlockModel("2026-12-14T09:00", "2026-12-14T13:00"),
            AddressModel("1 Elm St", null, "Austin", "TX", "78701"), SeekerModel(4, MemberModel("Ann B.", "Ann", null, true)),
            null, ServiceDetailsModel("two kids", ChildrenListModel(1, listOf(ChildModel(30, 3, 2))), null),
            jobType = com.drarivia.graphql.type.JobType.ONE_TIME)
        // The arguments after the first two are passed by name; jobType is taken from the job, so
        // both carry ONE_TIME.
        val chunk = com.drarivia.scheduling.segments.BookingMetaChunk(job, BookingExtraInformation("gate code 12"),
            address = "1 Elm St", schedule = "Mon 9-1", careFor = "2 children", jobType = job.jobType)
        val back = roundTrip(chunk, com.drarivia.scheduling.segments.BookingMetaChunk.CREATOR) as com.drarivia.scheduling.segments.BookingMetaChunk
        assertEquals(chunk, back)
        // isOneTimeCare is read on the copy, so it holds only if jobType survives the parcel.
        assertTrue(back.isOneTimeCare)
        assertTrue(back.job!!.isChildCareService)
    }
}
