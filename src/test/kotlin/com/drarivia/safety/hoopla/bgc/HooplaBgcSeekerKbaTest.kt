package com.drarivia.safety.hoopla.bgc

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.R
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import com.drarivia.sdk.caremodules.BackgroundCheckOption
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.PaymentRoutes

/** The Hoopla identity questions are the server's; wrong answers show its message, right ones go on to the plan choice. */
@RunWith(HostRunner::class)
class HooplaBgcSeekerKbaTest {
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    @Test fun wrongAnswersAreToldAndRightOnesLeadToThePlanChoice() {
        val member = signIn(server, "sam@example.com", "SEEKER")
        val routes = PaymentRoutes.of(server.state())
        routes.identities[member.id] = JsonObject().apply { addProperty("zip", "78701"); addProperty("city", "Austin") }
        val option = BackgroundCheckOption().apply { type = "ENHANCEDPLUS" }
        val intent = Intent(ApplicationProvider.getApplicationContext(), HooplaBgcSeekerKbaQuestionActivity::class.java)
            .putExtra("bgc_option", option).putExtra("isTrustedSeeker", true)
        val screen = Robolectric.buildActivity(HooplaBgcSeekerKbaQuestionActivity::class.java, intent).setup().get()
        val questions = screen.findViewById<LinearLayout>(R.id.llQuestions)
        idleUntil { questions.childCount == 2 }
        assertEquals("Which of these cities have you lived in?", questions.getChildAt(1).findViewById<TextView>(R.id.title).text.toString())
        val send = screen.findViewById<View>(R.id.tvButton)
        assertFalse(send.isEnabled)

        fun pick(question: Int, answer: Int) = questions.getChildAt(question).findViewById<RadioGroup>(R.id.group).getChildAt(answer).performClick()
        pick(0, 0); pick(1, 0)
        send.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Your answers don't match our records. Please try again.", ShadowToast.getTextOfLatestToast())
        val app = shadowOf(screen.application)
        assertNull(app.nextStartedActivity)

        pick(0, 1)
        send.performClick()
        idleUntil { app.peekNextStartedActivity() != null }
        val next = app.nextStartedActivity
        assertEquals("com.drarivia.safety.hoopla.bgc.HooplaBgcSelectPlanActivity", next.component!!.className)
        assertEquals("ENHANCEDPLUS", (next.getSerializableExtra("bgc_option") as BackgroundCheckOption).type)
        assertTrue(routes.identities[member.id]!!.get("verified").asBoolean)
    }
}
