package com.drarivia.sdk.general

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The session alarm of a signed-in member, delivered as the alarm manager hands its intent to the receiver (nothing in
 * the tree sets the alarm, AlarmReceiver.java:24 reads it): its expiry type turns the session's flag on and keeps it
 * in the preferences the session is restored from (the disclaimer's per member); an alarm of no known type changes
 * nothing.
 */
@RunWith(HostRunner::class)
class AlarmReceiverTest {

    @Test fun alarmTurnsOnTheSessionFlagAndKeepsIt() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val preferences = context.getSharedPreferences("com.drarivia.android.careview", 0)
        val server = startBackend()
        val member = signIn(server, "alarm@example.com", "SEEKER")
        try {
            val session = SessionState.getInstance() as SessionState
            session.showBookingSafetyPopup = false
            session.showDisclaimerAgreement = false

            fun alarm(type: Int) = AlarmReceiver().onReceive(context, Intent(context, AlarmReceiver::class.java).putExtra("AlarmExpiryType", type))

            alarm(1999)
            assertFalse(session.showBookingSafetyPopup || session.showDisclaimerAgreement)

            alarm(2002)
            assertTrue(session.showDisclaimerAgreement)
            assertTrue(preferences.getBoolean("session.showdisclaimerAgreement_${member.id}", false))
            assertFalse(session.showBookingSafetyPopup)

            alarm(2001)
            assertTrue(session.showBookingSafetyPopup)
            assertTrue(preferences.getBoolean("session.showBooki ngSafetyPopup", false))
        } finally {
            signOut(server)
        }
    }
}
