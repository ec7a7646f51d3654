/*
 * Walks an enrolling caregiver from the type-of-job step to the one-time rates screen and on to
 * the home, with a stub backend and member id 41 set on the session. The rates screen shows one
 * pay-rate input per child, up to three, driven by the number of children passed to the first
 * step. Next is refused with an inline message while any shown rate is empty, and nothing reaches
 * the backend. Once both rates are filled, the job interest is posted and the dashboard opens.
 */
package com.drarivia.scheduling.ui.providerAvailability

import com.drarivia.dashboard.DashboardFragment
import com.drarivia.android.careview.openHome
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.scheduling.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.AvailabilityRoutes
import stubs.backend.BackendServer

/** An enrolling caregiver who chose one-time jobs gives the rates for two children: a missing rate is asked for, then the rates are saved and the home opens. */
@RunWith(HostRunner::class)
class OneTimeJobAvailabilityTest {
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackend()
        (SessionState.getInstance() as SessionState).memberId = 41
    }

    @After fun tearDown() = server.stop()

    @Test fun ratesBySizeOfFamilyAreSaved() {
        // The type-of-job step, for a family of two children: one-time jobs chosen, Next opens the rates.
        val start = Intent(ApplicationProvider.getApplicationContext(), ProviderTypeOfJobActivity::class.java)
            .putExtra(ProviderTypeOfJobActivity.EXTRA_ZIP_CODE, "02451").putExtra(ProviderTypeOfJobActivity.EXTRA_SERVICE_ID, "CHILDCARE")
            .putExtra(ProviderTypeOfJobActivity.EXTRA_NUMBER_OF_CHILDREN, 2)
        val typeOfJob = Robolectric.buildActivity(ProviderTypeOfJobActivity::class.java, start).setup().get()
        val now = SystemClock.uptimeMillis()
        // The one-time option is chosen with a down-up touch pair, then the looper is drained so
        // the choice is applied before Next is pressed.
        typeOfJob.findViewById<View>(R.id.one_time).apply {
            dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        typeOfJob.findViewById<Button>(R.id.next).performClick()
        val screen = Robolectric.buildActivity(ProviderOneTimeJobAvailabilityActivity::class.java,
            shadowOf(typeOfJob).nextStartedActivityForResult.intent).setup().get()
        val (one, two, three) = listOf(R.id.child_1_pay_rate, R.id.child_2_pay_rate, R.id.child_3_pay_rate).map { screen.findViewById<CareTextInput>(it) }
        // Two children: two inputs are shown and the third is gone.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), listOf(one, two, three).map { it.visibility })

        one.text = "15"
        screen.findViewById<Button>(R.id.next).performClick()
        assertTrue(visibleTexts(screen.window.decorView).contains("Please enter pay rate"))
        assertFalse(screen.isFinishing)
        // No availability is recorded for member 41, so the refused Next sent nothing.
        assertNull(AvailabilityRoutes.of(server.state()).availability("41"))

        two.text = "20"
        // The range matches the lowest rate times 3 hours and the highest times 6: 15 × 3 = 45 and
        // 20 × 6 = 120.
        assertEquals("You could earn $45 - $120 per job based on a 3-6 hour babysitting job.",
            screen.findViewById<TextView>(R.id.pay_rate_pay).text.toString())
        screen.findViewById<Button>(R.id.next).performClick()
        idleUntil { screen.isFinishing }

        // The stored interest keeps the same 3-hour minimum and one rate per child count, in
        // order.
        val interest = AvailabilityRoutes.of(server.state()).availability("41")!!.getAsJsonArray("jobInterests")[0].asJsonObject
        assertEquals("ONE_TIME", interest.get("interestType").asString)
        assertEquals("3", interest.getAsJsonObject("interestDetails").get("min").asString)
        assertEquals(listOf(1 to 15, 2 to 20), interest.getAsJsonArray("ratesByNumberOfChildren").map {
            it.asJsonObject.get("numberOfChildren").asInt to it.asJsonObject.get("rate").asInt })
        // Builds the home from the intent the rates screen started last and checks which fragment
        // it shows.
        assertTrue(openHome(shadowOf(screen).nextStartedActivity).shownFragment is DashboardFragment)
    }
}
