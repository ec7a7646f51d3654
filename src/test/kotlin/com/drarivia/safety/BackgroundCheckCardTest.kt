/*
 * Opens BackgroundCheckCreditCardActivity with a BackgroundCheckOption plus its id and status
 * extras, then drives the card form. The what's-included list is built from the option's title,
 * fee and detail list. The request button becomes enabled once a card number is typed. A bad
 * expiry leaves the screen open with an error on that field, and a valid one finishes it with the
 * option id and the card's last four digits.
 */
package com.drarivia.safety

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.safety.backgroundcheck.BackgroundCheckCreditCardActivity
import com.drarivia.sdk.caremodules.BackgroundCheckOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Paying for a seeker's background check: the option's inclusions, the card form's own message, the card handed back. */
@RunWith(HostRunner::class)
class BackgroundCheckCardTest {
    @Test fun aWrongExpiryIsToldAndAGoodCardRequestsTheCheck() {
        // The two mDetail entries become the group's two children, and fee 59.99 is shown after
        // the title as "$59.99".
        val option = BackgroundCheckOption().apply {
            type = "CRIMINAL"; fee = 59.99; title = "Criminal records"; mDetail = arrayListOf("County courts", "Sex offender registry")
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), BackgroundCheckCreditCardActivity::class.java)
            .putExtra("background_check_option", option).putExtra("option_id", "opt-7").putExtra("option_status", "ACTIVE")
        val screen = Robolectric.buildActivity(BackgroundCheckCreditCardActivity::class.java, intent).setup().get()
        val list = screen.findViewById<ExpandableListView>(R.id.whats_included_list_view)
        // The group header joins the title and the price with two spaces.
        assertEquals("Criminal records  $59.99", (list.expandableListAdapter.getGroupView(0, false, null, list) as TextView).text.toString())
        assertEquals(2, list.expandableListAdapter.getChildrenCount(0))

        val request = screen.requestButton
        assertFalse(request.isEnabled)
        screen.findViewById<EditText>(R.id.credit_card).setText("4111111111111111")
        assertTrue("a typed card lets the check be requested", request.isEnabled)
        val expiry = screen.findViewById<EditText>(R.id.cc_expires)
        // Month 13 is out of range, so the expiry is refused and the field's error text is the
        // shared expiration-date error string.
        expiry.setText("13/99")
        screen.findViewById<EditText>(R.id.cc_cvv).setText("123")
        screen.findViewById<EditText>(R.id.cc_zip).setText("02451")
        request.performClick()
        assertEquals(screen.getString(app.ui.resources.StringRes2.hoopla_text_input_expiration_date_error), expiry.error.toString())
        assertFalse(screen.isFinishing)

        // "12/30" is accepted. The result's last four digits come from "4111111111111111", giving
        // "1111".
        expiry.setText("12/30")
        request.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent
        assertEquals("opt-7", result.getStringExtra("option_id"))
        assertEquals("1111", result.getStringExtra("lastFourDigits"))
    }
}
