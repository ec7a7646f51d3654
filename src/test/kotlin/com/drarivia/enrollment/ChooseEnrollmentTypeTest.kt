/*
 * Opens the enrollment choice screen, taps the seeker or provider row and reads the Intent it
 * started. The provider and empty-setting cases reach into the remote config's private defaults
 * map by reflection to set the permission value a fetch would give. They put ALLOWED back
 * afterwards, because that map belongs to a shared singleton.
 */
package com.drarivia.enrollment

import app.embedded.ui.OnboardingStep
import app.member.EnrollmentManager
import app.member.MemberType
import app.member.SessionState
import app.remoteconfig.PermissionState
import app.remoteconfig.RemoteConfigManager
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.embedded.ui.main.WebEmbeddedActivity
import com.drarivia.visitor.ui.common.RoadblockScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The choice of enrollment: an allowed choice keeps the member type and goes on to the sign-up; a choice that the
 * remote config does not allow shows the roadblock.
 */
@RunWith(HostRunner::class)
class ChooseEnrollmentTypeTest {
    @Test fun seekerGoesOnToTheSignUp() {
        (SessionState.getInstance() as SessionState).authToken = null
        // The auth token is cleared just before, so the choice runs as it would for a visitor.
        val activity = Robolectric.buildActivity(ChooseEnrollmentTypeActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.seeker_enrollment_layout).performClick()
        val next = shadowOf(activity).nextStartedActivity
        // An allowed seeker opens the embedded web screen on its SIGN_UP step and records SEEKER
        // as the enrollment type.
        assertEquals(WebEmbeddedActivity::class.java.name, next.component!!.className)
        assertEquals(OnboardingStep.SIGN_UP, next.getSerializableExtra("state"))
        assertEquals(MemberType.SEEKER, EnrollmentManager.getInstance().enrollmentType)
    }

    /** A seeker setting that is empty, as before a fetch fills it, gates nothing: the seeker goes on to the sign-up. */
    @Test fun anEmptySeekerSettingStillGoesOnToTheSignUp() {
        (SessionState.getInstance() as SessionState).authToken = null
        val activity = Robolectric.buildActivity(ChooseEnrollmentTypeActivity::class.java).setup().get()
        val config = RemoteConfigManager.getInstance().remoteConfig
        @Suppress("UNCHECKED_CAST")
        val values = config.javaClass.getDeclaredField("defaults").apply { isAccessible = true }.get(config) as MutableMap<String, String>
        // Reading the private defaults field gives the live map the config answers from. An empty
        // value here is expected to gate nothing.
        values["seeker_canEnrollment"] = ""
        try {
            activity.findViewById<android.view.View>(R.id.seeker_enrollment_layout).performClick()
        } finally {
            // This is put back even if the click throws, so later tests in the same process see
            // ALLOWED.
            values["seeker_canEnrollment"] = "ALLOWED"
        }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WebEmbeddedActivity::class.java.name, next.component!!.className)
        assertEquals(MemberType.SEEKER, EnrollmentManager.getInstance().enrollmentType)
    }

    @Test fun providerNotAllowedMeetsTheRoadblock() {
        val activity = Robolectric.buildActivity(ChooseEnrollmentTypeActivity::class.java).setup().get()
        // the remote value as a fetch would give it
        val config = RemoteConfigManager.getInstance().remoteConfig
        @Suppress("UNCHECKED_CAST")
        val values = config.javaClass.getDeclaredField("defaults").apply { isAccessible = true }.get(config) as MutableMap<String, String>
        // NOT_ALLOWED is set only around the click, and ALLOWED is restored right after it.
        values["provider_canEnrollment"] = "NOT_ALLOWED"
        activity.findViewById<android.view.View>(R.id.provider_enrollment_layout).performClick()
        values["provider_canEnrollment"] = "ALLOWED"
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(RoadblockScreen::class.java.name, next.component!!.className)
        // getBooleanExtra defaults to true here, so reading false shows the extra was set for the
        // provider row.
        assertEquals(false, next.getBooleanExtra("isSeeker", true))
        assertEquals(PermissionState.NOT_ALLOWED, next.getSerializableExtra("gatingState"))
    }
}
