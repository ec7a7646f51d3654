/*
 * Starts the contacts screen under Robolectric with a parcelled contact list and finds the list
 * fragment by its tag. The list is laid out so that its rows exist, and a click on the second row
 * must start the request screen for result with that contact's id and name. The request's result
 * is then delivered back to the contacts screen, which must keep RESULT_OK as its own result.
 */
package com.drarivia.payments.ui.p2p

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.payments.model.ContactDetails
import com.drarivia.payments.model.SeekerContact
import com.drarivia.payments.ui.p2p.contacts.P2PContactsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A caregiver picks the family to request a payment from: the contacts are listed and a tap opens the request. */
@RunWith(HostRunner::class)
class P2PContactsTest {
    @Test fun aContactTappedOpensThePaymentRequestForThatFamily() {
        // The second contact's 42 is the value the click below must send as the Long
        // payee_member_id extra, and 2 is the count passed with the list.
        val details = ContactDetails(listOf(
            SeekerContact("Boston, MA", "The Parkers", null, "2026-12-01", 41),
            SeekerContact("Salem, MA", "Dana Lee", "https://example.com/d.jpg", "2026-12-10", 42)), 2)
        val screen = Robolectric.buildActivity(P2PContactsActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), P2PContactsActivity::class.java).putExtra("arg_contact_details", details))
            .setup().get()
        assertEquals("Request payment", screen.title.toString())
        val list = screen.supportFragmentManager.findFragmentByTag("p2p_contacts")!!.requireView() as RecyclerView
        // A RecyclerView creates no child views until it is measured and laid out; 1000 by 2000 px
        // leaves room for both rows, so getChildAt(1) is the second contact.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // Idling the main looper runs any posted work, so the rows are bound before their text is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val row = list.getChildAt(1)
        assertEquals("Dana Lee", row.findViewById<TextView>(R.id.p2p_contact_name).text.toString())
        assertEquals("Salem, MA", row.findViewById<TextView>(R.id.p2p_contact_place).text.toString())

        row.performClick()
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals("com.drarivia.payments.ui.RequestPaymentActivity", request.intent.component!!.className)
        assertEquals(102, request.requestCode)
        assertEquals(42L, request.intent.getLongExtra("payee_member_id", 0))
        assertEquals("Dana Lee", request.intent.getStringExtra("seeker_name"))

        // Delivering RESULT_OK for the started request is what makes the contacts screen set
        // RESULT_OK as its own result.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
