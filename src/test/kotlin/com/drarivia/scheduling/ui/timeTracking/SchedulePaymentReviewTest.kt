/*
 * Checks the payment review screen against a stubbed match. The intent carries only a member id,
 * the screen loads that member's schedule from the server, and it shows the terms on the right
 * side of its navigation rows. Picking a date in the first-pay-day row changes the shown day. The
 * confirm call-to-action stores the schedule and finishes with RESULT_OK. A fresh backend is
 * started before each test and stopped after it.
 */
package com.drarivia.scheduling.ui.timeTracking

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.patternlib.NavigationItem
import com.drarivia.scheduling.ui.timeTracking.view.SchedulePaymentReviewActivity
import com.drarivia.sdk.caremodules.JobSchedule
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import resources.Ids
import stubs.backend.BackendServer
import stubs.backend.BookingRoutes

/** A family reviews a caregiver's schedule: the stored terms are shown, a new first pay day is saved, and confirming hands the schedule back. */
@RunWith(HostRunner::class)
class SchedulePaymentReviewTest {
    /**
     * Set in setUp for each test, so every test sees an empty backend plus only what it adds
     * itself.
     */
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackend()
    }

    @After fun tearDown() = server.stop()

    /**
     * The JobSchedule holds nothing but memberId, so every value the screen shows must come from
     * the server's match for that member.
     */
    private fun open(memberId: Long) = Robolectric.buildActivity(SchedulePaymentReviewActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), SchedulePaymentReviewActivity::class.java)
            .putExtra("schedule", JobSchedule().apply { this.memberId = memberId })).setup().get()

    /**
     * Reads the right-hand view of a NavigationItem, which must be a TextView or the cast throws.
     */
    private fun right(screen: Activity, id: Int) = (screen.findViewById<NavigationItem>(id).rightView as TextView).text.toString()

    @Test fun showsTheTermsSavesAPickedPayDayAndConfirms() {
        BookingRoutes.of(server.state()).addMatch(JsonParser.parseString("""{"primaryStatus":"NOT_AVAILABLE","secondaryStatus":"NOT_AVAILABLE",
            "schedule":{"memberId":77,"displayName":"Maria Lopez","payMode":"HOURLY","payFrequency":"WEEKLY","rate":20.0,"hours":7.5,
            "paymentType":"CASH","startDate":"2030-03-04","firstPayDate":"2030-03-08","events":[]}}""").asJsonObject)
        val screen = open(77)
        // displayName is absent from the intent's schedule, so it becomes non-null only once the
        // server's copy has loaded.
        idleUntil { screen.schedule.displayName != null }
        // startDate 2030-03-04 is shown as "Mon, Mar 04". Hours 7.5 is shown with two decimals as
        // "7.50 hrs". Rate 20.0 with paymentType CASH is shown as "$20/hr via cash".
        assertEquals(listOf("Mon, Mar 04", "7.50 hrs", "$20/hr via cash", "Fri, Mar 08"),
            listOf(Ids.review_start_date, Ids.review_hours, Ids.review_pay_rate, Ids.review_first_pay_day).map { right(screen, it) })

        screen.findViewById<NavigationItem>(Ids.review_first_pay_day).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based, so 2 here means March, giving 2030-03-15.
        picker.updateDate(2030, 2, 15)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { right(screen, Ids.review_first_pay_day) == "Fri, Mar 15" }

        screen.findViewById<TextView>(Ids.cta_view).performClick()
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The match is looked up by the member id as a string. The !! fails the test if confirming
        // removed or never kept it.
        val stored = BookingRoutes.of(server.state()).match("77")!!.getAsJsonObject("schedule")
        // The stored schedule has both the newly picked pay day and a paymentReady flag of true,
        // read as strings.
        assertEquals(listOf("2030-03-15", "true"), listOf(stored.get("firstPayDate").asString, stored.get("paymentReady").asString))
    }

    @Test fun aScheduleTheServerDoesNotKnowShowsItsMessage() {
        // No match is stored for member 5, so loading fails with the server's message.
        open(5)
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("No schedule with this member.", ShadowToast.getTextOfLatestToast())
    }
}
