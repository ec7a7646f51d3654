package com.drarivia.visitor.ui.ebureau

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.patternlib.PopoverView
import com.drarivia.safety.signIn
import com.drarivia.sdk.general.Flow
import com.drarivia.verification.ebureau.pages.KBAFragment
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendState
import stubs.backend.EnrollmentRoutes

/**
 * The identity check's knowledge questions: the server asks about the personal information the member sent, Next
 * asks for a choice first, a choice goes on to the next question, and the last one sends the answers, which end the
 * check once they are the member's own.
 */
@RunWith(HostRunner::class)
class KBATest {
    private val server = startBackend()

    @After fun tearDown() {
        server.stop()
        (SessionState.getInstance() as SessionState).clearSession()
    }

    private fun open(): Pair<BackendState.Member, KBAActivity> {
        val member = signIn(server, "ada@example.com", "SEEKER")
        EnrollmentRoutes.of(server.state()).identityChecks[member.id] =
            JsonObject().apply { addProperty("zipCode", "02451"); addProperty("mailingAddress", "12 Main St") }
        val intent = Intent(ApplicationProvider.getApplicationContext(), KBAActivity::class.java).putExtra("flow", Flow.GI_UPDATE)
        val screen = Robolectric.buildActivity(KBAActivity::class.java, intent).setup().get()
        idleUntil { page(screen)?.view != null }
        return member to screen
    }

    private fun page(screen: KBAActivity) = screen.supportFragmentManager.findFragmentByTag("KBAFragment_0") as KBAFragment?

    private fun question(screen: KBAActivity) = page(screen)?.view?.findViewById<TextView>(R.id.question)?.text?.toString()

    /** Picks the answer at position on the page shown and presses Next. */
    private fun answer(screen: KBAActivity, position: Int) {
        page(screen)!!.radioGroup.getChildAt(position).performClick()
        screen.findViewById<View>(R.id.next_button).performClick()
    }

    @Test fun theQuestionsAskAboutThePersonalInformationAndTheOwnAnswersEndTheCheck() {
        val (member, screen) = open()
        assertEquals("Which of these ZIP codes is yours?", question(screen))

        screen.findViewById<View>(R.id.next_button).performClick()
        idleUntil { screen.supportFragmentManager.findFragmentByTag("caredialog") != null }
        val popover = screen.supportFragmentManager.findFragmentByTag("caredialog") as PopoverView
        assertEquals("Please choose an option", popover.description)

        answer(screen, 1)
        idleUntil { question(screen) == "Which of these addresses is yours?" }
        answer(screen, 1)
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(true, EnrollmentRoutes.of(server.state()).identityChecks[member.id]!!.get("knowledgeVerified").asBoolean)
    }

    @Test fun answersThatAreNotTheMembersOwnShowTheServersMessage() {
        val (member, screen) = open()
        answer(screen, 0)
        idleUntil { question(screen) == "Which of these addresses is yours?" }
        answer(screen, 0)
        idleUntil { screen.supportFragmentManager.findFragmentByTag("caredialog") != null }
        val popover = screen.supportFragmentManager.findFragmentByTag("caredialog") as PopoverView
        assertEquals("Your answers don't match our records.", popover.description)
        assertFalse(screen.isFinishing)
        assertFalse(EnrollmentRoutes.of(server.state()).identityChecks[member.id]!!.has("knowledgeVerified"))
    }
}
