package com.drarivia.enterprisebenefits

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import com.drarivia.android.careview.idleUntil
import org.json.JSONObject
import android.widget.TextView
import cd.CareType
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.startBackend
import com.drarivia.enterprisebenefits.domain.models.InHomeReimburseInput
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.bank.ReimburseBankActivity
import com.drarivia.enterprisebenefits.features.reimburse.confirmation.ReimburseConfirmationActivity
import com.drarivia.enterprisebenefits.features.reimburse.date.ReimburseDateActivity
import com.drarivia.enterprisebenefits.features.reimburse.date.StartEndTime
import com.drarivia.enterprisebenefits.features.reimburse.review.ReimburseReviewActivity
import java.time.LocalDate
import java.time.LocalTime
import popovers.DateSelectionPopover
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Editing when a claim's care was, from the claim's summary: the when row opens the date screen on the claim, which
 * shows its day (as one day of the usual hours) and whose Next returns the claim to the summary with that day, which
 * the server stores with those hours once the claim is confirmed. For a
 * new claim, several days need an end date, picked in the date popover, before Next goes on to the claim's payment.
 */
@RunWith(HostRunner::class)
class ReimburseDateTest {
    @Test fun summarysWhenRowEditsTheClaimsDay() {
        val server = startBackend()
        try {
            val claim = ReimburseInputObject(
                startDate = "12/01/2026", endDate = "12/03/2026", type = CareType.IN_HOME_CHILD,
                inHome = InHomeReimburseInput("Ana", "5550100", "20", "5551234567", "FRIEND")
            )
            val review = Robolectric.buildActivity(ReimburseReviewActivity::class.java, Intent().putExtra(ReimburseInputObject::class.qualifiedName, claim)).setup().get()
            review.findViewById<View>(R.id.second_action).performClick()
            val started = shadowOf(review).nextStartedActivity
            assertEquals(ReimburseDateActivity::class.java.name, started.component!!.className)
            assertTrue(started.getBooleanExtra("EDITING", false))

            val date = Robolectric.buildActivity(ReimburseDateActivity::class.java, started).setup().get()
            assertEquals("When was care?", date.findViewById<TextView>(R.id.tvHeader).text.toString())
            assertEquals(View.GONE, date.findViewById<View>(R.id.rgBookingType).visibility)
            val next = date.findViewById<Button>(R.id.btnNext)
            assertTrue(next.isEnabled)
            next.performClick()

            val back = shadowOf(date).nextStartedActivity
            assertEquals(ReimburseReviewActivity::class.java.name, back.component!!.className)
            val edited = back.getParcelableExtra<ReimburseInputObject>(ReimburseInputObject::class.qualifiedName)!!
            assertEquals(listOf("2026-12-01", "2026-12-01"), listOf(edited.startDate, edited.endDate))
            assertTrue(edited.is_single_day)
            assertEquals(StartEndTime(LocalTime.of(8, 0), LocalTime.of(17, 0)), edited.timeSlot)
            assertEquals("Ana", edited.inHome!!.careGiverName)

            val summary = Robolectric.buildActivity(ReimburseReviewActivity::class.java, back).setup().get()
            summary.findViewById<CheckBox>(R.id.confirm_check_box).isChecked = true
            idleUntil { shadowOf(summary).peekNextStartedActivity()?.component?.className == ReimburseConfirmationActivity::class.java.name }
            var stored: JSONObject? = null
            ServerRequest("enterprise/claims", 1).send(RequestQueue()) { json, _, _, _ ->
                stored = json?.optJSONObject("data")?.optJSONArray("claims")?.optJSONObject(0)
            }
            idleUntil { stored != null }
            assertEquals(listOf("2026-12-01", "08:00", "17:00"), listOf("startDate", "startTime", "endTime").map { stored!!.optString(it) })
        } finally {
            server.stop()
        }
    }

    @Test fun newClaimOverSeveralDaysNeedsItsEndDateThenGoesToPayment() {
        val intent = Intent().putExtra(ReimburseInputObject::class.simpleName, ReimburseInputObject(reason = "trip"))
        val date = Robolectric.buildActivity(ReimburseDateActivity::class.java, intent).setup().get()
        val next = date.findViewById<Button>(R.id.btnNext)
        assertTrue(next.isEnabled)
        date.findViewById<android.widget.RadioGroup>(R.id.rgBookingType).check(R.id.rdBtnMultipleDayBooking)
        assertFalse(next.isEnabled)

        date.findViewById<View>(R.id.leftContainer).performClick()
        date.supportFragmentManager.executePendingTransactions()
        val popover = date.supportFragmentManager.findFragmentByTag("dateSelectionPopover") as DateSelectionPopover
        val start = LocalDate.now().minusDays(6)
        popover.pick(start)
        assertFalse(next.isEnabled)
        popover.pick(start.plusDays(2))
        assertTrue(next.isEnabled)

        next.performClick()
        val payment = shadowOf(date).nextStartedActivity
        assertEquals(ReimburseBankActivity::class.java.name, payment.component!!.className)
        val claim = payment.getParcelableExtra<ReimburseInputObject>(ReimburseInputObject::class.qualifiedName)!!
        assertEquals(listOf("trip", start.toString(), start.plusDays(2).toString()), listOf(claim.reason, claim.startDate, claim.endDate))
        assertFalse(claim.is_single_day)
    }
}
