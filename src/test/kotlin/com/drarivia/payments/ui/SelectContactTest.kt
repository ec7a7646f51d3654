/*
 * Two tests of the contact picker used for payment requests. In the first, a caregiver sends a
 * message to a family through the compose screen against the stub backend; after that the picker
 * lists the family, and tapping its row opens the payment request form for that member. In the
 * second, the caregiver reaches the picker from the family's profile without any conversation, and
 * the picker shows its empty-state reason instead. tearDown stops the server and clears the shared
 * SessionState so that no sign-in carries over to the next test.
 */
package com.drarivia.payments.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.care.core.service.profile.ServiceCategory
import app.member.SessionState
import com.drarivia.android.inbox.NewMessageComposeActivity
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.member.view.profile.SeekerProfileActivity
import com.drarivia.safety.signIn
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The contact list of the payment screens: the families a caregiver has written with, each opening a payment request;
 * from a family's profile with no such contact, the list tells why none can be asked.
 */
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
        // The family is added straight to the server state and is never signed in. Its profile
        // JSON holds the name and place that the contact row shows later.
        val family = server.state().addMember("dana@example.com", "secret12", profile)
        family.memberType = "SEEKER"
        signIn(server, "sam@example.com", "SITTER")
        // The caregiver writes to the family from the new-message screen.
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        NewMessageComposeActivity.startComposeActivity(host, family.id.toLong(), false, ServiceCategory.CHILD_CARE, 0L, "", "Dana")
        val compose = Robolectric.buildActivity(NewMessageComposeActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
        compose.findViewById<EditText>(R.id.message_text).setText("Thanks for today!")
        shadowOf(compose).clickMenuItem(R.id.send_message)
        // The send finishes asynchronously, so the test waits for the compose screen to close
        // before it opens the picker.
        idleUntil { compose.isFinishing }

        val screen = Robolectric.buildActivity(SelectContactActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), SelectContactActivity::class.java)).setup().get()
        assertEquals("Select Contact", screen.title.toString())
        // Contacts load after setup, so the test waits until the one conversation partner has
        // arrived.
        idleUntil { screen.contacts.size == 1 }
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // A RecyclerView makes no child rows until it is measured and laid out. A 1000 by 2000
        // layout gives the row room, and draining the looper runs any layout work still pending.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        shadowOf(Looper.getMainLooper()).idle()
        val row = list.getChildAt(0)
        assertEquals("Dana Lee", row.findViewById<TextView>(R.id.p2p_contact_name).text.toString())
        // The place line joins city and state with a comma: "Salem" and "MA" give "Salem, MA".
        assertEquals("Salem, MA", row.findViewById<TextView>(R.id.p2p_contact_place).text.toString())

        row.performClick()
        val opened = shadowOf(screen).nextStartedActivityForResult
        assertEquals(100, opened.requestCode)
        assertEquals(RequestPaymentActivity::class.java.name, opened.intent.component!!.className)
        // The family's member id travels as a long under "payee_member_id", and the form titles
        // itself with the payee's full name.
        assertEquals(family.id.toLong(), opened.intent.getLongExtra("payee_member_id", 0L))
        val form = Robolectric.buildActivity(RequestPaymentActivity::class.java, opened.intent).setup().get()
        assertEquals("Dana Lee", form.title.toString())
        assertEquals("Request Payment", form.requestPaymentButton.text.toString())
    }

    @Test fun aCaregiverFromAFamilysProfileIsToldItCannotRequestAPaymentYet() {
        val family = server.state().addMember("dana@example.com", "secret12", JsonObject())
        family.memberType = "SEEKER"
        signIn(server, "sam@example.com", "SITTER")
        // The preference store is shared by the app and the tests, so the old value is saved here
        // and put back in finally, even when an assertion fails.
        val prefs = app.resources.CareBaseApplication.getPreferences()
        val kept = prefs.getString("session.paymentAcceptanceType", null)
        try {
            // commit() writes synchronously, so the profile screen sees "OPTED_IN" as soon as it
            // starts. The test then expects its call to action to read "Request payment".
            prefs.edit().putString("session.paymentAcceptanceType", "OPTED_IN").commit()
            val profile = Robolectric.buildActivity(SeekerProfileActivity::class.java,
                Intent(ApplicationProvider.getApplicationContext(), SeekerProfileActivity::class.java)
                    .putExtra(SeekerProfileActivity.SEEKER_ID, family.id.toLong())).setup().visible().get()
            val cta = profile.findViewById<TextView>(R.id.cta)
            // The call to action changes its text only after the profile has loaded, so the test
            // waits for the exact label.
            idleUntil { cta.text.toString() == "Request payment" }
            cta.performClick()
            val opened = shadowOf(profile).nextStartedActivity
            // The call to action starts the picker with a plain start, not for a result.
            assertEquals(SelectContactActivity::class.java.name, opened.component!!.className)

            val screen = Robolectric.buildActivity(SelectContactActivity::class.java, opened).setup().get()
            // This family has had no conversation with the caregiver, so the picker shows its
            // empty view with the reason.
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.empty_provider_view_layout).visibility)
            assertEquals("You cannot request payment from this family yet. Please try again after engaging in active conversation with this family.",
                screen.findViewById<TextView>(R.id.empty_text_provider).text.toString())
        } finally {
            // If the key was absent to begin with, kept is null, and putString with null removes
            // the key again.
            prefs.edit().putString("session.paymentAcceptanceType", kept).commit()
        }
    }
}
