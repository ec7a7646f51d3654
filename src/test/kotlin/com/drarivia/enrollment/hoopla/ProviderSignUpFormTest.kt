package com.drarivia.enrollment.hoopla

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.ui.dialogs.HearAboutUsDialog
import app.member.EnrollmentManager
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.GregorianCalendar

/**
 * The provider sign-up's intro and form: Join opens the form; Continue waits for a phone number, an e-mail and the
 * date of birth of an adult, then goes on to the password with what was typed and chosen.
 */
@RunWith(HostRunner::class)
class ProviderSignUpFormTest {
    @After fun tearDown() = EnrollmentManager.singleton().reset()

    @Test fun joinOpensTheFormWhichGoesOnWithWhatWasTyped() {
        val intro = Robolectric.buildActivity(ProviderSignUpIntroActivity::class.java).setup().get()
        intro.findViewById<View>(R.id.buttonJoin).performClick()
        assertEquals(ProviderSignUpActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)

        val form = Robolectric.buildActivity(ProviderSignUpActivity::class.java).setup().get()
        val next = form.findViewById<View>(R.id.buttonContinue)
        assertFalse(next.isEnabled)
        form.findViewById<CareTextInput>(R.id.textInputPhone).textInputEditText.setText("5551234567")
        form.findViewById<CareTextInput>(R.id.textInputEmail).textInputEditText.setText("pat@example.com")
        val birthDay = form.findViewById<CareTextInput>(R.id.textInputBirthDay).textInputEditText
        birthDay.setText("04/12/2015")
        assertFalse(next.isEnabled)
        birthDay.setText("04/12/1990")
        assertTrue(next.isEnabled)

        form.findViewById<View>(R.id.hdyhau).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = form.supportFragmentManager.findFragmentByTag("hearAboutUsPopOver") as HearAboutUsDialog
        ((sheet.requireView() as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Friend or family", form.findViewById<TextView>(R.id.hdyhau).text.toString())

        next.performClick()
        assertEquals(ProviderSignUpPasswordActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
        val enrollment = EnrollmentManager.singleton().enrollment
        assertEquals("5551234567", enrollment.phoneNumber)
        assertEquals("pat@example.com", enrollment.email)
        assertEquals(GregorianCalendar(1990, 3, 12).time, enrollment.dateOfBirth)
        assertTrue(enrollment.isFemale)
        assertEquals("Friend or family", enrollment.howDidYouHearAboutUs)
    }
}
