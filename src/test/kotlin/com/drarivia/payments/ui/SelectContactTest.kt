package com.drarivia.payments.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signIn
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.MessageRoutes

/** The contact list of the payment screens: the families a caregiver has written with, each opening a payment request. */
@RunWith(HostRunner::class)
class SelectContactTest {
    private val server = startBackend()

    @After fun tearDown() {
        server.stop()
        (SessionState.getInstance() as SessionState).clearSession()
    }

    @Test fun aCaregiverPicksAFamilyItHasWrittenWithToRequestAPayment() {
        val profile = JsonObject()
        profile.addProperty("firstName", "Dana")
        profile.addProperty("lastName", "Lee")
        profile.addProperty("city", "Salem")
        profile.addProperty("state", "MA")
        val family = server.state().addMember("dana@example.com", "secret12", profile)
        family.memberType = "SEEKER"
        val caregiver = signIn(server, "sam@example.com", "SITTER")
        val thread = JsonObject()
        thread.addProperty("threadId", "t1")
        thread.addProperty("senderId", caregiver.id)
        thread.addProperty("recipientId", family.id.toString())
        MessageRoutes.of(server.state()).threads.add(thread)

        val screen = Robolectric.buildActivity(SelectContactActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), SelectContactActivity::class.java)).setup().get()
        assertEquals("Select Contact", screen.title.toString())
        idleUntil { screen.contacts.size == 1 }
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        shadowOf(Looper.getMainLooper()).idle()
        val row = list.getChildAt(0)
        assertEquals("Dana Lee", row.findViewById<TextView>(R.id.p2p_contact_name).text.toString())
        assertEquals("Salem, MA", row.findViewById<TextView>(R.id.p2p_contact_place).text.toString())

        row.performClick()
        val opened = shadowOf(screen).nextStartedActivityForResult
        assertEquals(100, opened.requestCode)
        assertEquals(RequestPaymentActivity::class.java.name, opened.intent.component!!.className)
        assertEquals(family.id.toLong(), opened.intent.getLongExtra("payee_member_id", 0L))
        assertEquals("Dana Lee", opened.intent.getStringExtra("seeker_name"))
    }

    @Test fun aCaregiverFromAFamilysProfileIsToldItCannotRequestAPaymentYet() {
        signIn(server, "sam@example.com", "SITTER")
        val intent = Intent(ApplicationProvider.getApplicationContext(), SelectContactActivity::class.java)
            .putExtra("ShowEmptyState", true).putExtra("IsfromProfile", true)
        val screen = Robolectric.buildActivity(SelectContactActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.empty_provider_view_layout).visibility)
        assertEquals("You cannot request payment from this family yet. Please try again after engaging in active conversation with this family.",
            screen.findViewById<TextView>(R.id.empty_text_provider).text.toString())
    }
}
