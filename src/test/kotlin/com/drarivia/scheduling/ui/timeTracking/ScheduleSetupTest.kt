/*
 * Checks the family's schedule setup screen, which opens once the guide or post-match menu starts
 * it for a result. The setup loads the member's schedule from the server and titles itself with
 * the caregiver's name. It then steps through a start-date stage and a weekday stage, with Next
 * enabled only once the current stage has a value. The final Next stores the start date and the
 * picked days as time slots in the server's match. Robolectric does not launch started activities,
 * so each test builds the next screen from the intent the previous one started.
 */
package com.drarivia.scheduling.ui.timeTracking

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.common.ui.DatePickerActivity
import com.drarivia.matching.ui.quizlet.view.OnBoardingTimeTrackingGuideActivity
import com.drarivia.matching.ui.quizlet.view.PostMatchMenuUserActivity
import com.drarivia.patternlib.CustomTextView
import com.drarivia.safety.signIn
import com.drarivia.sdk.caremodules.JobSchedule
import com.drarivia.scheduling.ui.timeTracking.view.OnBoardingScheduleActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import scheduling.R
import stubs.backend.BookingRoutes

/**
 * The family's schedule setup after a match, opened from the time-tracking guide or the post-match menu, names the
 * caregiver; Next waits for a start date (picked in the date picker), then for a weekday; the days picked, with their
 * hours, are saved with the start date. A schedule the server doesn't know shows its message.
 */
@RunWith(HostRunner::class)
class ScheduleSetupTest {
    /**
     * The test is signed in as a SEEKER, so the flow runs as the family side.
     */
    @Test fun theFamilysSetupFromTheGuideNamesTheCaregiverAndSavesTheStartDateAndDaysPicked() {
        val server = startBackend()
        try {
            signIn(server, "fay@example.com", "SEEKER")
            val routes = BookingRoutes.of(server.state())
            // The match for member 9 has no startDate and no time slots, so both stored values
            // afterwards come from this run.
            routes.addMatch(JsonParser.parseString("""{"primaryStatus":"NOT_AVAILABLE","secondaryStatus":"NOT_AVAILABLE",
                "schedule":{"memberId":9,"displayName":"Dee","payMode":"HOURLY","payFrequency":"WEEKLY","rate":20.0,"hours":0,
                "paymentType":"CASH","events":[]}}""").asJsonObject)
            val guide = Robolectric.buildActivity(OnBoardingTimeTrackingGuideActivity::class.java,
                Intent(ApplicationProvider.getApplicationContext(), OnBoardingTimeTrackingGuideActivity::class.java)
                    .putExtra("otherMemberId", 9L).putExtra("otherMemberName", "Dee").putExtra("jobId", 7L)
                    .putExtra("source", "POST_MATCH")).setup().get()
            // The guide's call-to-action starts the setup for a result. The test reads that intent
            // instead of building its own.
            guide.findViewById<View>(R.id.cta).performClick()
            val setup = Robolectric.buildActivity(OnBoardingScheduleActivity::class.java,
                shadowOf(guide).nextStartedActivityForResult.intent).setup().get()
            // The schedule is null until the server's copy has loaded.
            idleUntil { setup.schedule != null }
            assertEquals("When does your work with Dee start?",
                setup.findViewById<CustomTextView>(R.id.schedule_title).text.toString())
            val next = setup.findViewById<View>(R.id.next_cta)
            // Next stays disabled until a start date has been picked.
            assertFalse(next.isEnabled)

            setup.findViewById<View>(R.id.schedule_date).performClick()
            val picker = shadowOf(setup).nextStartedActivityForResult
            assertEquals(DatePickerActivity::class.java.name, picker.intent.component!!.className)
            // Plays back the date picker's result as a "start_date" string extra, the way the
            // picker would return it.
            shadowOf(setup).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("start_date", "2030-03-04"))
            assertTrue(next.isEnabled)
            // This first Next hides the start-date stage and shows the weekday stage. Next is then
            // disabled again until a day is picked.
            next.performClick()
            assertEquals(View.GONE to View.VISIBLE,
                setup.findViewById<View>(R.id.start_date_layout).visibility to setup.findViewById<View>(R.id.schedule_layout).visibility)
            assertFalse(next.isEnabled)

            // The day at index 1 is the one stored as "MON" below.
            setup.findViewById<ViewGroup>(R.id.days_layout).getChildAt(1).performClick()
            assertTrue(next.isEnabled)
            next.performClick()
            idleUntil { setup.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(setup).resultCode)
            val stored = routes.match("9")!!.getAsJsonObject("schedule")
            assertEquals("2030-03-04", stored.get("startDate").asString)
            // Exactly one slot is stored because one day was picked, and it gets the default hours
            // 08:00 AM to 05:00 PM.
            assertEquals("""[{"day":"MON","start":"08:00 AM","end":"05:00 PM"}]""", stored.get("timeSlots").toString())
        } finally {
            server.stop()
        }
    }

    @Test fun theFamilysSetupFromThePostMatchMenuNamesTheCaregiver() {
        val server = startBackend()
        try {
            signIn(server, "ida@example.com", "SEEKER")
            // The match holds the name "Noa" at its top level, while its schedule has no
            // displayName. The title's name therefore comes from the match.
            BookingRoutes.of(server.state()).addMatch(JsonParser.parseString(
                """{"name":"Noa","schedule":{"memberId":99,"payMode":"HOURLY","events":[]}}""").asJsonObject)
            val menu = Robolectric.buildActivity(PostMatchMenuUserActivity::class.java,
                Intent(ApplicationProvider.getApplicationContext(), PostMatchMenuUserActivity::class.java)
                    .putExtra("otherMemberId", 99L).putExtra("jobId", 4L)).setup().get()
            // The menu must have loaded its match before it handles a result.
            idleUntil { menu.postMatch != null }
            // Stands in for the result of request 5000. Its showScheduleSetupScreen flag makes the
            // menu start the setup screen.
            menu.onActivityResult(5000, Activity.RESULT_OK, Intent().putExtra("schedule", JobSchedule())
                .putExtra("showScheduleSetupScreen", true))
            val setup = Robolectric.buildActivity(OnBoardingScheduleActivity::class.java,
                shadowOf(menu).nextStartedActivityForResult.intent).setup().get()
            idleUntil { setup.schedule != null }
            assertEquals("When does your work with Noa start?",
                setup.findViewById<CustomTextView>(R.id.schedule_title).text.toString())
        } finally {
            server.stop()
        }
    }

    /**
     * No match is stored for member 5, so the server's message becomes the toast.
     */
    @Test fun aScheduleTheServerDoesNotKnowShowsItsMessage() {
        val server = startBackend()
        try {
            Robolectric.buildActivity(OnBoardingScheduleActivity::class.java,
                Intent(ApplicationProvider.getApplicationContext(), OnBoardingScheduleActivity::class.java).putExtra("otherMemberId", 5L)).setup()
            idleUntil { ShadowToast.getLatestToast() != null }
            assertEquals("No schedule with this member.", ShadowToast.getTextOfLatestToast())
        } finally {
            server.stop()
        }
    }
}
