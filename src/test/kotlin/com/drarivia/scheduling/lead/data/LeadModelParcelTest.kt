package com.drarivia.scheduling.lead.data

import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The lead models handed between the lead screens: each comes back from a parcel through its own CREATOR. */
@RunWith(RobolectricTestRunner::class)
class LeadModelParcelTest {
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
        val children = ChildrenListModel(2, listOf(ChildModel(14, null, 1), ChildModel(60, 6, null)))
        assertEquals(children, roundTrip(children, ChildrenListModel.CREATOR))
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
}
