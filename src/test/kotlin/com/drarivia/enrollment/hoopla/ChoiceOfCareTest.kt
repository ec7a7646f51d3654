package com.drarivia.enrollment.hoopla

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.base.BaseActivity
import app.member.EnrollmentManager
import app.member.ServiceType
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.common.ui.hoopla.ShowLocationView
import com.drarivia.enrollment.ProviderProfileExperienceAttributesActivity
import com.drarivia.enrollment.SeekerEnrollmentAttributesActivity
import com.google.gson.JsonObject
import g.a.a.w.Session
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The Hoopla choice of care: a caregiver sees the families near their ZIP code and goes on to pick the care they give,
 * then their experience pages; a seeker picks the care they need, then how soon, then the enrollment's pages (for
 * child care, after the kind of child care).
 */
@RunWith(HostRunner::class)
class ChoiceOfCareTest {
    private val server = startBackend()

    @After fun tearDown() {
        server.stop()
        (SessionState.getInstance() as SessionState).memberType = ""
    }

    private fun member(email: String, inclination: String, zip: String) {
        val profile = JsonObject().apply { addProperty("zip", zip) }
        server.state().addMember(email, "secret12", profile).memberInclination = inclination
    }

    @Test fun aCaregiverSeesTheFamiliesNearByAndCreatesAProfileForTheCarePicked() {
        member("a@example.com", "SEEKER", "02451")
        member("b@example.com", "SEEKER", "02451")
        member("c@example.com", "SEEKER", "10001")
        member("d@example.com", "SITTER", "02451")
        (SessionState.getInstance() as SessionState).memberType = "SITTER"
        EnrollmentManager.singleton().reset()
        EnrollmentManager.singleton().enrollment.zipCode = "02451"
        val nearby = Robolectric.buildActivity(ProviderSignUpMatchingNearbyActivity::class.java).setup().get()
        val map = nearby.findViewById<ShowLocationView>(R.id.map)
        assertEquals("02451", map.locationView.text.toString())
        idleUntil { map.countView.text.toString() == "2 families" }

        nearby.findViewById<android.view.View>(R.id.buttonCreateProfile).performClick()
        val choice = shadowOf(nearby).nextStartedActivity
        assertEquals(SelectVerticalActivity::class.java.name, choice.component!!.className)
        val vertical = Robolectric.buildActivity(SelectVerticalActivity::class.java, choice).setup().get()
        assertEquals("What type of caregiver are you?", vertical.findViewById<android.widget.TextView>(R.id.title).text.toString())
        assertTrue(Session.singleton().isEnrolling())
        vertical.findViewById<android.view.View>(R.id.senior_care).performClick()
        val pages = shadowOf(vertical).nextStartedActivity
        assertEquals(ProviderProfileExperienceAttributesActivity::class.java.name, pages.component!!.className)
        assertEquals(ServiceType.SENIOR_CARE, EnrollmentManager.singleton().enrollment.serviceId)
        // back is held while the caregiver enrolls
        vertical.onBackPressed()
        assertFalse(vertical.isFinishing)
    }

    @Test fun aSeekerPicksTheCareThenHowSoonAndReachesTheEnrollmentPages() {
        (SessionState.getInstance() as SessionState).memberType = "SEEKER"
        val vertical = Robolectric.buildActivity(SelectVerticalActivity::class.java).setup().get()
        vertical.findViewById<android.view.View>(R.id.senior_care).performClick()
        val howSoonIntent = shadowOf(vertical).nextStartedActivityForResult
        assertEquals(SeekerHowSoonActivity::class.java.name, howSoonIntent.intent.component!!.className)
        assertEquals(vertical.verticalRequestCode, howSoonIntent.requestCode)
        assertEquals(ServiceType.SENIOR_CARE, BaseActivity.component!!.enrollmentDataModel.vertical)

        val howSoon = Robolectric.buildActivity(SeekerHowSoonActivity::class.java, howSoonIntent.intent).setup().get()
        howSoon.findViewById<android.view.View>(R.id.within_a_week).performClick()
        assertEquals("Within a week", BaseActivity.component!!.enrollmentDataModel.howSoon)
        val pages = shadowOf(howSoon).nextStartedActivityForResult
        assertEquals(SeekerEnrollmentAttributesActivity::class.java.name, pages.intent.component!!.className)
        assertEquals("SENIRCARE", pages.intent.getStringExtra("ServiceId"))
        assertTrue(pages.intent.getBooleanExtra("Hoopla", false))
        assertFalse(pages.intent.getBooleanExtra("RequestToBook", true))

        // the pages' OK closes how soon with it, for the choice of care
        shadowOf(howSoon).receiveResult(pages.intent, android.app.Activity.RESULT_OK, Intent())
        assertTrue(howSoon.isFinishing)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(howSoon).resultCode)
    }

    @Test fun theSeekersFinishedPagesOpenThePhotoStepAndItsEndTheClosingMessage() {
        (SessionState.getInstance() as SessionState).memberType = "SEEKER"
        val vertical = Robolectric.buildActivity(SelectVerticalActivity::class.java).setup().get()
        vertical.findViewById<android.view.View>(R.id.child_care).performClick()
        val howSoon = shadowOf(vertical).nextStartedActivityForResult
        shadowOf(vertical).receiveResult(howSoon.intent, android.app.Activity.RESULT_OK, Intent())
        val photo = shadowOf(vertical).nextStartedActivityForResult
        assertEquals(com.drarivia.common.media.hoopla.AddPhotoActivity::class.java.name, photo.intent.component!!.className)
        assertEquals(vertical.addPhotoRequestCode, photo.requestCode)

        shadowOf(vertical).receiveResult(photo.intent, android.app.Activity.RESULT_CANCELED, null)
        assertEquals(android.view.View.GONE, vertical.findViewById<android.view.View>(R.id.underOverParentView).visibility)
        assertEquals(vertical.getString(R.string.enrollment_complete_message), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test fun childCareAsksTheKindOfChildCareFirstAndOneTimeAsksToBook() {
        (SessionState.getInstance() as SessionState).memberType = "SEEKER"
        BaseActivity.component!!.enrollmentDataModel.selectVertical(ServiceType.CHILD_CARE)
        val howSoon = Robolectric.buildActivity(SeekerHowSoonActivity::class.java).setup().get()
        howSoon.findViewById<android.view.View>(R.id.right_now).performClick()
        val kind = shadowOf(howSoon).nextStartedActivityForResult
        assertEquals(WhatKindOfChildCareActivity::class.java.name, kind.intent.component!!.className)

        val kindScreen = Robolectric.buildActivity(WhatKindOfChildCareActivity::class.java, kind.intent).setup().get()
        kindScreen.findViewById<android.view.View>(R.id.one_time).performClick()
        val pages = shadowOf(kindScreen).nextStartedActivityForResult
        assertEquals(SeekerEnrollmentAttributesActivity::class.java.name, pages.intent.component!!.className)
        assertEquals("CHILDCARE", pages.intent.getStringExtra("ServiceId"))
        assertTrue(pages.intent.getBooleanExtra("RequestToBook", false))
        assertEquals("CHILDCARE_ONETIME", Session.singleton().flow)
    }
}
