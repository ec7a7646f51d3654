/*
 * Tests the caregiver's basic-information form under Robolectric, without a backend. Join turns on
 * only when every field is filled and the birth date is of an adult. Clicking Join fills the
 * EnrollmentManager singleton with the form and starts the embedded web sign-up. An under-age lock
 * is a timestamp in shared preferences under provider_sign_up_lock_time: the form stays locked
 * while the lock is under a day old, and is cleared once it is older. tearDown resets the
 * enrollment and removes the key, because both outlive the activity.
 */
package com.drarivia.enrollment

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import app.member.EnrollmentManager
import app.member.MemberType
import app.resources.CareBaseApplication
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.embedded.ui.main.WebEmbeddedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The caregiver's basic information: Join is on once every field holds a value and the birth date is of an adult, and
 * starts the caregiver's enrollment with what the form holds, going on at the embedded web sign-up; an under-age
 * sign-up locks the form for a day.
 */
@RunWith(HostRunner::class)
class ProviderBasicInformationTest {
    /**
     * The preference key the activity reads the lock time from; the tests write it directly to set
     * how old the lock is.
     */
    private val lockKey = "provider_sign_up_lock_time"

    @After fun tearDown() {
        // The enrollment singleton keeps the form's values between tests unless it is reset here.
        EnrollmentManager.singleton().reset()
        CareBaseApplication.getPreferences().edit().remove(lockKey).apply()
    }

    @Test fun joinStartsTheCaregiversEnrollmentWithTheForm() {
        val screen = Robolectric.buildActivity(ProviderBasicInformationActivity::class.java).setup().get()
        val join = screen.findViewById<Button>(R.id.join_now_button)
        // Five of the six required fields are filled; without the birth date, Join stays off.
        for ((id, text) in listOf(R.id.first_name to "Bea", R.id.last_name to "Ray", R.id.email to "bea@example.com",
                R.id.password to "secret12", R.id.phone_no to "6175550100")) {
            screen.findViewById<EditText>(id).setText(text)
        }
        assertFalse(join.isEnabled)
        // An adult birth date completes the form and turns Join on.
        screen.findViewById<EditText>(R.id.birth_day).setText("02/03/1985")
        assertTrue(join.isEnabled)
        // Gender is set after Join turns on and does not affect it, but it is stored as isFemale.
        screen.findViewById<RadioButton>(R.id.female).isChecked = true

        join.performClick()
        // The web sign-up is expected to start synchronously on click.
        assertEquals(WebEmbeddedActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val enrollment = EnrollmentManager.singleton().enrollment
        assertEquals(MemberType.PROVIDER, EnrollmentManager.singleton().enrollmentType)
        assertEquals("6175550100", enrollment.phoneNumber)
        assertEquals("bea@example.com", enrollment.email)
        assertTrue(enrollment.isFemale)
    }

    @Test fun anUnderAgeLockHoldsTheFormForADayAndThenGoes() {
        // One hour in milliseconds.
        val hour = 3600_000L
        // A lock written 23 hours ago is still inside the day, so the form opens locked with the
        // under-age error shown.
        CareBaseApplication.getPreferences().edit().putLong(lockKey, System.currentTimeMillis() - 23 * hour).apply()
        val locked = Robolectric.buildActivity(ProviderBasicInformationActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, locked.findViewById<View>(R.id.underage_error).visibility)
        assertFalse(locked.findViewById<View>(R.id.first_name).isEnabled)
        assertFalse(locked.findViewById<View>(R.id.join_now_button).isEnabled)
        // A lock that has not expired stays in preferences.
        assertTrue(CareBaseApplication.getPreferences().contains(lockKey))

        // A lock written 25 hours ago has expired, so the next screen opens unlocked and removes
        // the key.
        CareBaseApplication.getPreferences().edit().putLong(lockKey, System.currentTimeMillis() - 25 * hour).apply()
        val open = Robolectric.buildActivity(ProviderBasicInformationActivity::class.java).setup().get()
        assertEquals(View.GONE, open.findViewById<View>(R.id.underage_error).visibility)
        assertTrue(open.findViewById<View>(R.id.first_name).isEnabled)
        assertFalse(CareBaseApplication.getPreferences().contains(lockKey))
    }
}
