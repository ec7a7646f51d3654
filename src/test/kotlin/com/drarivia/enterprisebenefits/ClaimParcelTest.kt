/*
 * Builds a fully filled ReimburseInputObject and writes it to an Android Parcel. It rewinds the
 * parcel and reads it back through CREATOR, asserting the copy equals the original. The in-home
 * caregiver, children, care type, receipts and time slot all travel inside it.
 */
package com.drarivia.enterprisebenefits

import android.os.Parcel
import cd.CareType
import com.drarivia.enterprisebenefits.domain.models.InHomeReimburseInput
import com.drarivia.enterprisebenefits.domain.models.ReceiptReimburseInput
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.domain.models.reimburse.ReimburseChild
import com.drarivia.enterprisebenefits.features.reimburse.date.StartEndTime
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.drarivia.android.careview.HostRunner

/** The claim being entered travels between the reimbursement screens as a parcel. */
@RunWith(HostRunner::class)
class ClaimParcelTest {
    @Test fun claimSurvivesTheTripBetweenScreens() {
        // Every optional part is filled, so a field that writeToParcel or CREATOR left out would
        // make the equality check fail.
        val claim = ReimburseInputObject(
            id = "c1", reason = "SICK", startDate = "2026-01-05",
            inHome = InHomeReimburseInput("Ann", "5550100", "25.00", "5550101", "FRIEND"),
            childs = listOf(ReimburseChild(3, "u3", "Mia", "Lee", "Mia L.")),
            type = CareType.IN_HOME_CHILD,
            receipts = listOf(ReceiptReimburseInput("r1", "receipt.jpg", "https://example.com/r1", "", "image")),
            is_single_day = true, timeSlot = StartEndTime(LocalTime.of(8, 0), LocalTime.of(17, 30))
        )
        val parcel = Parcel.obtain()
        claim.writeToParcel(parcel, 0)
        // Writing leaves the read position at the end of the data; without rewinding to 0,
        // createFromParcel would start reading past everything written.
        parcel.setDataPosition(0)
        assertEquals(claim, ReimburseInputObject.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
