package com.drarivia.sdk.general

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The session alarm, delivered as the alarm manager hands its intent to the receiver: its expiry type turns the
 * session's flag on and keeps it in the preferences the session is restored from (the disclaimer's per member); an
 * alarm of no known type changes nothing.
 */
@RunWith(HostRunner::class)
class AlarmReceiverTest {

    @Test fun alarmTurnsOnTheSessionFlagAndKeepsIt() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val preferences = context.getSharedPreferences("com.drarivia.android.careview", 0)
        val session = SessionState.getInstance() as SessionState
        session.memberId = 77
        session.showBookingSafetyPopup = false
        session.showDisclaimerAgreement = false

        fun alarm(type: Int) = AlarmReceiver().onReceive(context, Intent(context, AlarmReceiver::class.java).putExtra("AlarmExpiryType", type))

        alarm(1999)
        assertFalse(session.showBookingSafetyPopup || session.showDisclaimerAgreement)

        alarm(2002)
        assertTrue(session.showDisclaimerAgreement)
        assertTrue(preferences.getBoolean("session.showdisclaimerAgreement_77", false))
        assertFalse(session.showBookingSafetyPopup)

        alarm(2001)
        assertTrue(session.showBookingSafetyPopup)
        assertTrue(preferences.getBoolean("session.showBooki ngSafetyPopup", false))
    }
}
