/*
 * Checks the backup-care adjust-time logic in two ways. The first calls an
 * IBAdjustAvailabilityViewModel directly; it is set up with singular/plural unit pairs and an
 * empty booking, and its results are read from its LiveData values. The second runs one flow
 * through the screens against a stub backend: the instant-book list, a caregiver's profile, the
 * adjust-time screen, the booking host and the summary. The backend is started and stopped only
 * inside that test.
 */
package com.drarivia.enterprisebenefits

import android.widget.Button
import android.widget.TextView
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.domain.models.Availability
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.domain.models.InstantBookProvider
import com.drarivia.enterprisebenefits.domain.models.InstantProviderMatchType
import com.drarivia.enterprisebenefits.features.buc.BUCFragmentActivity
import com.drarivia.enterprisebenefits.features.buc.BookingSummaryActivity
import com.drarivia.enterprisebenefits.features.buc.IBAdjustAvailabilityActivity
import com.drarivia.enterprisebenefits.features.buc.viewmodel.IBAdjustAvailabilityViewModel
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.startBackend

/** Adjusting a backup-care booking to the provider's time: the request times and the duration text. */
@RunWith(HostRunner::class)
class AdjustAvailabilityTest {
    /**
     * Each test gets a new view-model; each unit pair is singular to plural, and the tests expect
     * the first word for a count of 1 and the second otherwise.
     */
    private val vm = IBAdjustAvailabilityViewModel().apply {
        hoursUnit = "hour" to "hours"
        minutesUnit = "minute" to "minutes"
        bucInputObject = BucInputObject()
    }

    @Test fun durationUsesSingularAndPluralUnits() {
        // From 9:00 to 11:01 is 2 hours and 1 minute, which gives the plural hour unit and the
        // singular minute unit.
        vm.updateDuration(LocalTime.of(9, 0), LocalTime.of(11, 1))
        assertEquals("2 hours 1 minute", vm.durationTextLive.value)
        vm.updateDuration(LocalTime.of(9, 0), LocalTime.of(10, 0))
        // A whole hour drops the minutes part: 9:00 to 10:00 gives "1 hour", not "1 hour 0
        // minutes".
        assertEquals("1 hour", vm.durationTextLive.value)
    }

    @Test fun timeRangeIsWrittenAsTwentyFourHourText() {
        // A null end time is written as an empty string, while the start is written as zero-padded
        // 24-hour text.
        vm.updateTimeRange(LocalTime.of(13, 5), null)
        assertEquals("13:05", vm.bucInputObject.startTime)
        assertEquals("", vm.bucInputObject.endTime)
    }

    /**
     * A caregiver free for part of the request, as the server keeps them (their profile opened from the instant-book
     * list): the profile opens the adjust-time screen (request 1003), which shows the request kept inside the
     * caregiver's hours; Book now goes on with the adjusted booking to its summary.
     */
    @Test fun partlyFreeCaregiverBookedForTheirHours() {
        // The finally block stops the server even when an assertion fails.
        val server = startBackend()
        try {
            // The caregiver is free 10:00 to 15:00 over a span that holds the booking's day, while
            // the request asks 9:00 to 17:00, so the match is PARTIAL.
            val profile = firstProfile(openInstantBook(server,
                BucInputObject(zipCode = "78701", startDate = "05/04/2026", endDate = "05/04/2026", startTime = "09:00", endTime = "17:00"),
                """{"id":"7","firstName":"Ana","lastInitials":"R.","matchType":"PARTIAL",
                "availability":[{"startTime":"10:00","endTime":"15:00","startDate":"05/01/2026","endDate":"05/31/2026"}]}"""))
            profile.findViewById<Button>(R.id.btnAction).performClick()
            val adjust = shadowOf(profile).nextStartedActivityForResult
            assertEquals(1003, adjust.requestCode)
            assertEquals(IBAdjustAvailabilityActivity::class.java.name, adjust.intent.component?.className)

            val screen = open(adjust.intent)
            assertEquals("Adjust request time", screen.findViewById<TextView>(R.id.tvScreenHeader).text.toString())
            assertEquals("Ana is available May 4", screen.findViewById<TextView>(R.id.tvProviderAvailability).text.toString())
            // The request is narrowed to the caregiver's hours, 10:00 to 15:00, which is 5 hours.
            assertEquals("5 hours", screen.findViewById<TextView>(R.id.tvDuration).text.toString())
            val bookNow = screen.findViewById<Button>(R.id.btnBookNow)
            assertTrue(bookNow.isEnabled)
            bookNow.performClick()

            val host = shadowOf(screen).nextStartedActivity
            assertEquals(BUCFragmentActivity::class.java.name, host.component?.className)
            // The narrowed booking travels in this extra; its times must now be the caregiver's,
            // not the requested 9:00 to 17:00.
            val adjusted = host.getParcelableExtra<BucInputObject>(IBAdjustAvailabilityActivity.BUC_UPDATED_INPUT_OBJECT)!!
            assertEquals("10:00" to "15:00", adjusted.startTime to adjusted.endTime)
            // Only create() runs: the host moves straight on to the summary from there and
            // finishes itself.
            val hostScreen = Robolectric.buildActivity(BUCFragmentActivity::class.java, host).create().get()
            val summary = shadowOf(hostScreen).nextStartedActivity
            assertEquals(BookingSummaryActivity::class.java.name, summary.component?.className)
            assertEquals("15:00", summary.getParcelableExtra<BucInputObject>(BucInputObject::class.simpleName)!!.endTime)
            assertTrue(hostScreen.isFinishing)
        } finally {
            server.stop()
        }
    }

    @Test fun slotOutsideTheCaregiversHoursTurnsBookNowOff() {
        vm.addNewTimeSlots(InstantBookProvider("7", "Ana", "Ruiz", "R.", "", listOf(Availability("10:00", "15:00", "05/04/2026", "05/04/2026")),
            "", "", 0, 0, listOf(), "", InstantProviderMatchType.PARTIAL, listOf(), listOf()),
            BucInputObject(startDate = "05/04/2026"), "hour" to "hours", "minute" to "minutes")
        // 16:00 to 18:00 starts after the caregiver's 15:00 end, so Book now must go off; value!!
        // fails if the flag was never set.
        vm.updateSlotAvailability(LocalTime.of(16, 0), LocalTime.of(18, 0))
        assertFalse(vm.enableBookNowLiveData.value!!)
    }
}
