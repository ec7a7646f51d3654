/*
 * Starts the payment-information step from a bare explicit Intent and checks that it neither
 * finishes nor starts another screen.
 */
package com.drarivia.enrollment

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The payment-information step, from its Intent (it reads no extras): it opens, sets nothing up and stays. */
@RunWith(HostRunner::class)
class GetPaymentInformationTest {
    @Test fun itOpensAndStays() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The Intent names only the class, so the step opens with no extras to read.
        val activity = Robolectric.buildActivity(GetPaymentInformationActivity::class.java,
            Intent(context, GetPaymentInformationActivity::class.java)).setup().get()
        assertFalse(activity.isFinishing)
        // nextStartedActivity is null when the step started nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
