/*
 * Builds PromoCodeView directly inside a plain AppCompatActivity, without any screen that would
 * normally host it. It checks that the entry row stays hidden until the redeem text is clicked,
 * and that apply copies the text typed into the input into textPromoCode's value.
 */
package com.drarivia.common.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.res.R
import com.drarivia.android.careview.HostRunner
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The promo-code view: the redeem link opens the entry row, and applying publishes the typed code. */
@RunWith(HostRunner::class)
class PromoCodeViewTest {
    @Test fun redeemThenApplyPublishesTheCode() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = PromoCodeView(host, null)
        host.setContentView(view)
        val entry = view.findViewById<View>(R.id.linearEnterCode)
        assertEquals(View.GONE, entry.visibility)
        view.findViewById<View>(R.id.textRedeemCode).performClick()
        assertEquals(View.VISIBLE, entry.visibility)
        // The text goes into the EditText inside CareTextInput, which is where apply takes the
        // code from.
        view.findViewById<CareTextInput>(R.id.textInputPromoCode).textInputEditText.setText("SPRING25")
        view.findViewById<View>(R.id.buttonApplyCode).performClick()
        // textPromoCode is read through .value directly, so no observer or lifecycle owner is
        // needed for the check.
        assertEquals("SPRING25", view.textPromoCode.value)
    }
}
