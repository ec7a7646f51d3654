/*
 * Signs a seeker in and reaches the payment type screen through the pay screen's payment row, with
 * a schedule for a named caregiver. It picks the second payment option and idles until the screen
 * finishes. It then checks that the schedule handed back carries CASH and that the backend stored
 * CASH for that caregiver's schedule. Setup starts the backend, and teardown signs out.
 */
package com.drarivia.payments

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.featureflag.ServerTypeStore
import com.drarivia.android.careview.HostRunner
import com.drarivia.sdk.caremodules.JobSchedule
import com.drarivia.sdk.caremodules.PaymentType
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.PaymentRoutes
import com.drarivia.android.careview.startBackend

/** A seeker says how a caregiver's schedule is paid: the pay screen's payment row, the payment type, the saved schedule. */
@RunWith(HostRunner::class)
class PaySchedulePaymentTypeTest {
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackend()
    }

    /**
     * Runs after each test, including a failing one.
     */
    @After fun tearDown() = signOut(server)

    @Test fun cashIsSavedWithTheScheduleAndHandedBack() {
        signIn(server, "kim@example.com", "SEEKER")
        val type = paymentTypeFromPayRate("Dana")
        assertEquals("How will you pay Dana?", type.findViewById<TextView>(R.id.header_view).text.toString())
        // The option whose click is expected to save CASH.
        type.findViewById<View>(R.id.payment_type_2).performClick()
        val end = System.currentTimeMillis() + 10_000
        // Idles the main looper with short real sleeps until the screen finishes or ten seconds
        // pass; the next assert names the failure.
        while (!type.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("the schedule was not saved", type.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(type).resultCode)
        val handedBack = shadowOf(type).resultIntent.getSerializableExtra("schedule") as JobSchedule
        assertEquals(PaymentType.CASH, handedBack.paymentType)
        // Read back from the backend's state by caregiver name, so the save must have reached the
        // server and not only the result.
        assertEquals("CASH", PaymentRoutes.of(server.state()).schedules["Dana"]!!.get("paymentType").asString)
    }
}
