package com.drarivia.payments.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signIn
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.PaymentRoutes

/** "My Payments": the family's recurring payments as the server keeps them, one opened for editing, and a cancelled one taken off the list. */
@RunWith(HostRunner::class)
class InstantPaymentTest {
    private val server = startBackend()

    @After fun tearDown() {
        (SessionState.getInstance() as SessionState).apply { memberType = ""; authToken = null }
        server.stop()
    }

    @Test fun theRecurringPaymentsAreListedAndACancelledOneGoes() {
        val family = signIn(server, "sam@example.com", "SEEKER")
        val sitter = server.state().addMember("dana@example.com", "secret12", JsonObject().apply {
            addProperty("firstName", "Dana"); addProperty("lastName", "Reed")
        })
        PaymentRoutes.of(server.state()).recurringPayments[1L] = JsonObject().apply {
            addProperty("recurringPaymentId", 1L); addProperty("payerId", family.id); addProperty("payeeMemberId", sitter.id)
            addProperty("frequency", "WEEKLY"); addProperty("nextPaymentDate", "2026-03-05"); addProperty("serviceId", "CHILDCARE")
            addProperty("note", "Tuesdays"); addProperty("p2pAmount", 40.0); addProperty("reimbursementFee", 2.0)
            addProperty("total", 42.0); addProperty("status", "ACTIVE")
        }

        val screen = Robolectric.buildActivity(InstantPaymentActivity::class.java).setup().visible().get()
        idleUntil { screen.findViewById<TextView>(R.id.name)?.text?.isNotEmpty() == true }
        assertEquals("Dana Reed", screen.findViewById<TextView>(R.id.name).text.toString())
        assertEquals("$42.00", screen.findViewById<TextView>(R.id.amount).text.toString())
        assertEquals("Next payment 3/5/2026", screen.findViewById<TextView>(R.id.next_date).text.toString())

        screen.findViewById<View>(R.id.edit_button).performClick()
        val edit = shadowOf(screen).nextStartedActivityForResult
        assertEquals(1009, edit.requestCode)
        assertEquals(RequestPaymentActivity::class.java.name, edit.intent.component!!.className)
        assertTrue(edit.intent.getBooleanExtra("edit", false))
        assertEquals(1L, edit.intent.getLongExtra("recurringPaymentId", 0))
        assertEquals(0, edit.intent.getIntExtra("EDITING_PAYMENT_AT_INDEX", -1))
        assertEquals("Tuesdays", edit.intent.getStringExtra("note"))

        shadowOf(screen).receiveResult(edit.intent, Activity.RESULT_OK,
            Intent().putExtra("EDITING_PAYMENT_AT_INDEX", 0).putExtra("cancel", true))
        idleUntil { screen.findViewById<View>(R.id.empty_view)?.visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.not_empty_view).visibility)
    }
}
