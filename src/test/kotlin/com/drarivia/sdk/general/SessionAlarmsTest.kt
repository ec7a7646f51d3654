package com.drarivia.sdk.general

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import app.resources.CareBaseApplication
import com.drarivia.android.careview.HostRunner
import com.drarivia.common.ui.easytestbuild.SelectBuildTypeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * The session's background helpers: the alarm receiver turns an expiry alarm into the session flag it names, kept in
 * the preferences the session is restored from; the app-background observer makes the resumed screen the app's
 * current one, clears the background flag, and lets go of the screen when it pauses.
 */
@RunWith(HostRunner::class)
class SessionAlarmsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test fun theDisclaimerAlarmSetsTheMembersFlag() {
        val session = SessionState.getInstance() as SessionState
        session.showDisclaimerAgreement = false
        AlarmReceiver().onReceive(context, Intent(context, AlarmReceiver::class.java).putExtra("AlarmExpiryType", 2002))
        assertEquals(true, session.showDisclaimerAgreement)
        assertEquals(true, CareBaseApplication.getPreferences().getBoolean("session.showdisclaimerAgreement_" + session.memberId, false))
    }

    @Test fun theResumedScreenIsTheCurrentOneUntilItPauses() {
        val controller = Robolectric.buildActivity(SelectBuildTypeActivity::class.java).setup()
        assertSame(controller.get(), CareBaseApplication.application.currentActivity)
        assertEquals(false, CareBaseApplication.getPreferences().getBoolean("isAppInBackground", true))
        controller.pause()
        assertNull(CareBaseApplication.application.currentActivity)
    }
}
