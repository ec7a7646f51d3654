package com.drarivia.enrollment

import com.drarivia.dashboard.DashboardFragment
import com.drarivia.android.careview.openHome
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import app.base.BaseActivity
import app.member.EnrollmentManager
import app.member.ServiceType
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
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
 * The classic seeker steps: when care is needed, then (for child care) the kind of child care, the enrollment's
 * pages, and at their end the upgrade information, whose Continue opens the home.
 */
@RunWith(HostRunner::class)
class ClassicSeekerStepsTest {
    @After fun tearDown() {
        Session.singleton().setFlow("")
        Session.singleton().enrolling = false
    }

    private fun click(activity: Activity, label: String) {
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT)
        found.single().performClick()
    }

    private fun whenScreen(service: ServiceType) = Robolectric.buildActivity(WhenDoYouNeedCareActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), WhenDoYouNeedCareActivity::class.java).putExtra("serviceId", service)).setup().get()

    @Test fun childCareAsksTheKindThenThePagesAndEndsOnTheUpgradeInformation() {
        Session.singleton().enrolling = true
        val whenScreen = whenScreen(ServiceType.CHILD_CARE)
        click(whenScreen, "Right now")
        assertEquals("Right now", BaseActivity.component!!.enrollmentDataModel.careType)
        val kind = shadowOf(whenScreen).nextStartedActivityForResult
        assertEquals(WhatKindOfCareActivity::class.java.name, kind.intent.component!!.className)
        assertEquals(whenScreen.careTypeRequestCode, kind.requestCode)
        assertEquals("CHILDCARE", kind.intent.getStringExtra(WhatKindOfCareActivity.EXTRA_SERVICE_ID))

        val kindScreen = Robolectric.buildActivity(WhatKindOfCareActivity::class.java, kind.intent).setup().get()
        click(kindScreen, "Babysitters (one-time)")
        assertEquals("CHILDCARE_ONETIME", Session.singleton().getServiceType())
        val pages = shadowOf(kindScreen).nextStartedActivityForResult
        assertEquals(SeekerEnrollmentAttributesActivity::class.java.name, pages.intent.component!!.className)
        assertEquals("CHILDCARE", pages.intent.getStringExtra("ServiceId"))
        assertTrue(pages.intent.getBooleanExtra("RequestToBook", false))

        // the pages' OK ends the enrollment and opens the upgrade information
        shadowOf(kindScreen).receiveResult(pages.intent, Activity.RESULT_OK, Intent())
        assertFalse(Session.singleton().enrolling)
        assertTrue(kindScreen.isFinishing)
        val info = shadowOf(kindScreen).nextStartedActivity
        assertEquals(SeekerUpgradeInformationActivity::class.java.name, info.component!!.className)
        shadowOf(whenScreen).receiveResult(kind.intent, Activity.RESULT_OK, null)
        assertTrue(whenScreen.isFinishing)

        val infoScreen = Robolectric.buildActivity(SeekerUpgradeInformationActivity::class.java, info).setup().get()
        infoScreen.findViewById<Button>(R.id.buttonContinue).performClick()
        assertTrue(openHome(shadowOf(infoScreen).nextStartedActivity).shownFragment is DashboardFragment)
        assertTrue(infoScreen.isFinishing)
    }

    @Test fun anotherServiceGoesStraightToThePagesAndACancelKeepsTheStep() {
        Session.singleton().enrolling = true
        val whenScreen = whenScreen(ServiceType.SENIOR_CARE)
        click(whenScreen, "Within a week")
        val pages = shadowOf(whenScreen).nextStartedActivityForResult
        assertEquals(SeekerEnrollmentAttributesActivity::class.java.name, pages.intent.component!!.className)
        assertEquals(whenScreen.upgradeRequestCode, pages.requestCode)
        assertEquals("SENIRCARE", pages.intent.getStringExtra("ServiceId"))
        assertFalse(pages.intent.getBooleanExtra("RequestToBook", true))

        shadowOf(whenScreen).receiveResult(pages.intent, Activity.RESULT_CANCELED, null)
        assertFalse(whenScreen.isFinishing)
        assertTrue(Session.singleton().enrolling)
        shadowOf(whenScreen).receiveResult(pages.intent, Activity.RESULT_OK, Intent())
        assertFalse(Session.singleton().enrolling)
        assertEquals(SeekerUpgradeInformationActivity::class.java.name, shadowOf(whenScreen).nextStartedActivity.component!!.className)
    }
}
