/*
 * Tests the seeker's basic-information form against a stub backend. fill enters all five fields,
 * and Join turns on only when they all hold values and the birth date is of an adult. Join first
 * asks the server to validate the details. Only an accepted answer fills the EnrollmentManager
 * singleton and starts the embedded web sign-up, while a rejection leaves the seeker on the form.
 * tearDown stops the server and resets the enrollment singleton, which would otherwise keep values
 * into the next test.
 */
package com.drarivia.enrollment

import android.widget.Button
import android.widget.EditText
import app.member.EnrollmentManager
import app.member.MemberType
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.embedded.ui.main.WebEmbeddedActivity
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The seeker's basic information: Join is on once every field holds a value and the birth date is of an adult; the
 * server checks the details (enroll/seeker/validate/personal), and what it accepts starts the seeker's enrollment,
 * which goes on at the embedded web sign-up; an e-mail already registered keeps the seeker on the form.
 */
@RunWith(HostRunner::class)
class SeekerBasicInformationTest {
    private val server = startBackend()

    @After fun tearDown() {
        server.stop()
        EnrollmentManager.singleton().reset()
    }

    /**
     * Fills every field the Join rule needs; the e-mail and birth date vary by test.
     */
    private fun fill(screen: SeekerBasicInformationActivity, email: String, birthday: String) {
        screen.findViewById<EditText>(R.id.seeker_first_name).setText("Ann")
        screen.findViewById<EditText>(R.id.seeker_last_name).setText("Lee")
        screen.findViewById<EditText>(R.id.email).setText(email)
        screen.findViewById<EditText>(R.id.password).setText("secret12")
        screen.findViewById<EditText>(R.id.seeker_birthday).setText(birthday)
    }

    @Test fun joinChecksTheDetailsAndGoesOnToTheSignUp() {
        val screen = Robolectric.buildActivity(SeekerBasicInformationActivity::class.java).setup().get()
        val join = screen.findViewById<Button>(R.id.seeker_join_now_button)
        // Join is off on an empty form.
        assertFalse(join.isEnabled)
        fill(screen, "ann@example.com", "04/07/1990")
        assertTrue(join.isEnabled)

        join.performClick()
        // Validation goes through the server, so the looper runs until the sign-up is started.
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(WebEmbeddedActivity::class.java.name, next.component!!.className)
        val enrollment = EnrollmentManager.singleton().enrollment
        assertEquals(MemberType.SEEKER, EnrollmentManager.singleton().enrollmentType)
        assertEquals("ann@example.com", enrollment.email)
        assertEquals("Lee", enrollment.lastName)
        // The 1990 birth date is expected as year 90, counted from 1900.
        assertEquals(90, enrollment.dateOfBirth.year)
    }

    @Test fun aMinorsBirthDateKeepsJoinOffAndARegisteredEmailStaysOnTheForm() {
        // Registers the e-mail first, so the server's validation rejects it.
        server.state().addMember("taken@example.com", "secret12", JsonObject())
        val screen = Robolectric.buildActivity(SeekerBasicInformationActivity::class.java).setup().get()
        val join = screen.findViewById<Button>(R.id.seeker_join_now_button)
        // A 2020 birth date is of a minor, so Join stays off even with every field filled.
        fill(screen, "taken@example.com", "01/01/2020")
        assertFalse(join.isEnabled)

        screen.findViewById<EditText>(R.id.seeker_birthday).setText("01/01/1980")
        assertTrue(join.isEnabled)
        join.performClick()
        // Join disables itself while the validation request is in flight.
        assertFalse(join.isEnabled)
        // Join turns back on once the server has rejected the e-mail.
        idleUntil { join.isEnabled }
        assertNull(shadowOf(screen).peekNextStartedActivity())
        // The rejected details never reach the enrollment singleton, so its e-mail stays null.
        assertNull(EnrollmentManager.singleton().enrollment.email)
    }
}
