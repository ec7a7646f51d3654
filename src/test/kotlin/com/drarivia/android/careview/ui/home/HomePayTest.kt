/*
 * Builds the payroll landing activity from a plain Intent with no extras, then checks the opening
 * of its message and that two different views each start a dial Intent to the same number.
 */
package com.drarivia.android.careview.ui.home

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The payroll landing, from its Intent: its message is shown, and the image and the call row each open the dialer. */
@RunWith(HostRunner::class)
class HomePayTest {
    @Test fun theMessageIsShownAndBothCallsOpenTheDialer() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val activity = Robolectric.buildActivity(HomePayActivity::class.java, Intent(context, HomePayActivity::class.java)).setup().get()
        val message = activity.findViewById<TextView>(R.id.home_pay_message1).text.toString()
        // Only the start of the message is compared, so any text after this sentence can change
        // without failing the test.
        assertTrue(message, message.startsWith("Household payroll and taxes, done for you."))
        // Each view is clicked in its own turn, and nextStartedActivity is read right after each
        // click, so each click must start its own Intent; if a click starts nothing, dial is null
        // and the test fails there.
        for (id in intArrayOf(R.id.home_pay_call_container, R.id.home_pay_image_cta)) {
            activity.findViewById<android.view.View>(id).performClick()
            val dial = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_DIAL, dial.action)
            // Both clicks must give the same tel: URI, compared as parsed Uri objects rather than
            // as strings.
            assertEquals(Uri.parse("tel:(555)010-0199"), dial.data)
        }
    }
}
