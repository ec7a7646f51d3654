package com.drarivia.enrollment.hoopla

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.base.BaseActivity
import app.member.ServiceType
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.common.ui.hoopla.ShowLocationView
import com.drarivia.sdk.careui.views.WebViewActivity
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The seeker's sign-up map: it counts the caregivers the server has for the kind of care chosen in the ZIP code it was
 * given, Sign up answers that count, and the terms link opens the terms page; back answers nothing.
 */
@RunWith(HostRunner::class)
class SignUpMapTest {
    private val server = startBackend()

    @After fun tearDown() {
        server.stop()
    }

    private fun caregiver(email: String, zip: String, serviceId: String) {
        val profile = JsonObject().apply { addProperty("zip", zip); addProperty("serviceId", serviceId) }
        server.state().addMember(email, "secret12", profile).memberInclination = "SITTER"
    }

    @Test fun theMapCountsTheCaregiversNearTheZipCodeAndSignUpAnswersThatCount() {
        caregiver("a@example.com", "02451", "CHILDCARE")
        caregiver("b@example.com", "02451", "CHILDCARE")
        caregiver("c@example.com", "02451", "SENIRCARE")
        caregiver("d@example.com", "10001", "CHILDCARE")
        BaseActivity.component!!.enrollmentDataModel.serviceId = ServiceType.CHILD_CARE
        val intent = Intent(ApplicationProvider.getApplicationContext(), SignUpMapActivity::class.java)
            .putExtra("ZIP_CODE", "02451")
        val screen = Robolectric.buildActivity(SignUpMapActivity::class.java, intent).setup().get()
        val signUp = screen.findViewById<Button>(R.id.sign_up)
        idleUntil { signUp.isEnabled }
        val map = screen.findViewById<ShowLocationView>(R.id.map)
        assertEquals("02451", map.locationView.text.toString())
        assertEquals("2 caregivers", map.countView.text.toString())

        val link = screen.findViewById<TextView>(R.id.link)
        val terms = (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java)
            .first { link.text.subSequence((link.text as Spanned).getSpanStart(it), (link.text as Spanned).getSpanEnd(it)).toString() == "Terms of Use" }
        terms.onClick(link)
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals(screen.getString(R.string.map_screen_terms_of_use_url), page.getStringExtra("HtmlUrl"))

        signUp.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(2, shadowOf(screen).resultIntent.getIntExtra("NUMBER_OF_PROVIDERS", -1))
    }

    @Test fun backClosesTheMapWithoutAResult() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SignUpMapActivity::class.java)
            .putExtra("ZIP_CODE", "02451")
        val screen = Robolectric.buildActivity(SignUpMapActivity::class.java, intent).setup().get()
        screen.findViewById<TextView>(R.id.back).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }
}
