package com.drarivia.payments

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.payments.ui.CollectCreditCardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Collecting a credit card: no scan button where the camera can't scan, a CVV typed before the number is kept, a wrong expiry shows the app's message and keeps the screen; a good card goes back. */
@RunWith(HostRunner::class)
class CardFormTest {
    @Test fun aWrongFieldShowsItsMessageAndAGoodCardIsHandedBack() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), CollectCreditCardActivity::class.java)
            .putExtra("title", "Add a card").putExtra("ctaLabel", "Save card").putExtra("footer", "Not now")
        val screen = Robolectric.buildActivity(CollectCreditCardActivity::class.java, intent).setup().get()
        // Resumed, the form asks card.io whether the camera can scan: not on this host, so no scan button.
        assertEquals(android.view.View.GONE, screen.findViewById<android.view.View>(R.id.scan_cc).visibility)
        val cta = screen.findViewById<android.view.View>(R.id.cta_view)
        // The CVV first, while the form has no card number saved yet.
        screen.findViewById<EditText>(R.id.cc_cvv).setText("123")
        screen.findViewById<EditText>(R.id.credit_card).setText("4111111111111111")
        screen.findViewById<EditText>(R.id.cc_expires).setText("13/99")
        screen.findViewById<EditText>(R.id.cc_zip).setText("02451")
        cta.performClick()
        val expiry = screen.findViewById<EditText>(R.id.cc_expires)
        assertEquals(screen.getString(app.ui.resources.StringRes2.hoopla_text_input_expiration_date_error), expiry.error.toString())
        assertFalse(screen.isFinishing)

        expiry.setText("12/30")
        cta.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("1111", shadowOf(screen).resultIntent.getStringExtra("lastFourDigits"))
    }
}
