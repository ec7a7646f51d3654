package com.drarivia.enrollment.hoopla

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import app.base.BaseActivity
import app.member.EnrollmentManager
import app.member.ServiceType
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.common.ui.SelectLocationView
import com.drarivia.enrollment.SeekerEnrollmentAttributesActivity
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The ZIP code screen: the ZIP code picked is looked up on the server; a seeker goes on to the sign-up map and back
 * with its count, a caregiver types an address and goes on to the families near by.
 */
@RunWith(HostRunner::class)
class ZipCodeTest {
    private val server = startBackend()

    @Before fun setUp() {
        val profile = JsonObject().apply { addProperty("zip", "02451"); addProperty("city", "Waltham"); addProperty("state", "MA") }
        server.state().addMember("known@example.com", "secret12", profile)
    }

    @After fun tearDown() {
        server.stop()
        (SessionState.getInstance() as SessionState).memberType = ""
    }

    private fun pickZip(screen: ZipCodeActivity, zip: String) {
        screen.findViewById<SelectLocationView>(R.id.select_location).getListener()!!.onZipCodeSelected(zip)
    }

    @Test fun aSeekersZipCodeOpensTheMapAndItsCountClosesTheScreen() {
        (SessionState.getInstance() as SessionState).memberType = "SEEKER"
        BaseActivity.component!!.enrollmentDataModel.serviceId = ServiceType.CHILD_CARE
        val screen = Robolectric.buildActivity(ZipCodeActivity::class.java).setup().get()
        assertEquals("Where do you need care?", screen.findViewById<TextView>(R.id.over_view_title).text.toString())
        val next = screen.findViewById<Button>(R.id.next_page)
        assertEquals("See nearby caregivers", next.text.toString())
        assertFalse(next.isEnabled)

        pickZip(screen, "02451")
        idleUntil { next.isEnabled }
        next.performClick()
        val map = shadowOf(screen).nextStartedActivityForResult
        assertEquals(SignUpMapActivity::class.java.name, map.intent.component!!.className)
        assertEquals("02451", map.intent.getStringExtra("ZIP_CODE"))
        assertEquals(ZipCodeActivity.NEXT_PAGE, map.requestCode)

        shadowOf(screen).receiveResult(map.intent, Activity.RESULT_OK, Intent().putExtra("NUMBER_OF_PROVIDERS", 3))
        assertTrue(screen.isFinishing)
        assertEquals(3, shadowOf(screen).resultIntent.getIntExtra("NUMBER_OF_PROVIDERS", 0))
        assertEquals("02451", SeekerEnrollmentAttributesActivity.zipCode)
    }

    @Test fun aCaregiverTypesTheAddressAndGoesOnToTheFamiliesNearBy() {
        (SessionState.getInstance() as SessionState).memberType = "SITTER"
        EnrollmentManager.singleton().reset()
        val screen = Robolectric.buildActivity(ZipCodeActivity::class.java).setup().get()
        val next = screen.findViewById<Button>(R.id.next_page)
        assertEquals("Find local families", next.text.toString())
        val address = screen.findViewById<CareTextInput>(R.id.address)

        pickZip(screen, "02451")
        idleUntil { address.isShown }
        assertFalse(next.isEnabled)
        address.setText("12")
        assertFalse(next.isEnabled)
        address.setText("12 Elm Street")
        assertTrue(next.isEnabled)
        next.performClick()
        assertEquals(ProviderSignUpMatchingNearbyActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val enrollment = EnrollmentManager.singleton().enrollment
        assertEquals("02451", enrollment.zip)
        assertEquals("Waltham", enrollment.city)
        assertEquals("MA", enrollment.state)
        assertEquals("12 Elm Street", enrollment.address)
    }
}
