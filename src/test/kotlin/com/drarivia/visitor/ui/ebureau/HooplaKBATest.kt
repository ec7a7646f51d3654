package com.drarivia.visitor.ui.ebureau

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.patternlib.PopoverView
import com.drarivia.safety.signIn
import com.drarivia.sdk.general.Flow
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.EnrollmentRoutes

/**
 * The Hoopla knowledge questions: every question is listed, Next asks for all of them to be answered, and the member's
 * own answers end the check.
 */
@RunWith(HostRunner::class)
class HooplaKBATest {
    private val server = startBackend()

    @After fun tearDown() {
        server.stop()
        (SessionState.getInstance() as SessionState).clearSession()
    }

    @Test fun everyQuestionMustBeAnsweredAndTheOwnAnswersEndTheCheck() {
        val member = signIn(server, "ada@example.com", "SEEKER")
        EnrollmentRoutes.of(server.state()).identityChecks[member.id] =
            JsonObject().apply { addProperty("zipCode", "02451"); addProperty("mailingAddress", "12 Main St") }
        val intent = Intent(ApplicationProvider.getApplicationContext(), HooplaKBAActivity::class.java).putExtra("flow", Flow.GI_UPDATE)
        val screen = Robolectric.buildActivity(HooplaKBAActivity::class.java, intent).setup().get()
        idleUntil { screen.questionBindings.size == 2 }

        screen.questionBindings[0].answersRadioGroup.getChildAt(1).performClick()
        screen.findViewById<View>(R.id.next).performClick()
        idleUntil { screen.supportFragmentManager.findFragmentByTag("caredialog") != null }
        assertEquals("You must answer all the questions",
            (screen.supportFragmentManager.findFragmentByTag("caredialog") as PopoverView).description)

        screen.questionBindings[1].answersRadioGroup.getChildAt(1).performClick()
        screen.findViewById<View>(R.id.next).performClick()
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(true, EnrollmentRoutes.of(server.state()).identityChecks[member.id]!!.get("knowledgeVerified").asBoolean)
    }
}
