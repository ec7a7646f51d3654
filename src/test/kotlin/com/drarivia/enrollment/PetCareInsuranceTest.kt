/*
 * Opens the pet-care insurance notice with a booking in its Intent, follows the one link in its
 * text, and presses OK to check that the booking comes back as the result.
 */
package com.drarivia.enrollment

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.base.core.model.booking.Booking
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.patternlib.LinkEnabledTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The pet-care insurance notice: "Learn more" opens the insurance page, and OK hands the booking back. */
@RunWith(HostRunner::class)
class PetCareInsuranceTest {
    @Test fun learnMoreOpensThePageAndOkHandsTheBookingBack() {
        val booking = Booking()
        // The booking goes in as a Serializable extra and is read back the same way from the
        // result Intent.
        val intent = Intent(ApplicationProvider.getApplicationContext(), PetCareInsuranceActivity::class.java).putExtra("booking", booking)
        val notice = Robolectric.buildActivity(PetCareInsuranceActivity::class.java, intent).setup().get()

        val text = notice.findViewById<LinkEnabledTextView>(R.id.preliminary_check)
        val spanned = text.text as Spanned
        // single() fails unless the text holds exactly one clickable span, and that span must
        // cover "Learn more".
        val link = spanned.getSpans(0, spanned.length, ClickableSpan::class.java).single()
        assertEquals("Learn more", spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString())
        // Calls the span's handler directly, as a tap on it would.
        link.onClick(text)
        // The started Intent's data is the insurance page URL from resources.
        assertEquals(notice.getString(R.string.pet_care_insurance_url), shadowOf(notice).nextStartedActivity.dataString)

        notice.findViewById<View>(R.id.button_ok).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(notice).resultCode)
        // assertSame needs the very booking object put in, not an equal copy.
        assertSame(booking, shadowOf(notice).resultIntent.getSerializableExtra("booking"))
        assertEquals(true, notice.isFinishing)
    }
}
