package com.drarivia.safety

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.patternlib.CareRadioGroup
import com.drarivia.safety.backgroundcheck.BGCCollectSeekerKBAActivity
import com.drarivia.safety.backgroundcheck.BackgroundCheckCreditCardActivity
import com.drarivia.sdk.caremodules.BackgroundCheckOption
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.PaymentRoutes
import java.util.concurrent.TimeUnit

/** A seeker answers the identity questions the server asks from the identity on file; wrong answers are told, right ones lead to the card. */
@RunWith(HostRunner::class)
class SeekerKbaTest {
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    @Test fun wrongAnswersAreToldAndRightOnesLeadToTheCard() {
        val member = signIn(server, "eve@example.com", "SEEKER")
        val routes = PaymentRoutes.of(server.state())
        routes.identities[member.id] = JsonObject().apply { addProperty("zip", "02451"); addProperty("city", "Waltham") }
        val option = BackgroundCheckOption().apply { type = "CRIMINAL"; fee = 59.99; title = "Criminal records" }
        val bundle = Bundle().apply { putLong("provider_id", 42L); putSerializable("bgc_option", option); putString("option_id", "opt-3") }
        val intent = Intent(ApplicationProvider.getApplicationContext(), BGCCollectSeekerKBAActivity::class.java).putExtra("BundleData", bundle)
        val screen = Robolectric.buildActivity(BGCCollectSeekerKBAActivity::class.java, intent).setup().get()
        idleUntil { screen.findViewById<View>(R.id.scroll_child).visibility == View.VISIBLE }

        val questions = screen.findViewById<LinearLayout>(R.id.kba_container)
        assertEquals(2, questions.childCount)
        assertEquals("Which of these ZIP codes have you lived in?", questions.getChildAt(0).findViewById<TextView>(R.id.title).text.toString())
        fun pick(question: Int, answer: Int) = questions.getChildAt(question).findViewById<CareRadioGroup>(R.id.group).getChildAt(answer).performClick()
        pick(0, 0); pick(1, 0)
        val send = screen.findViewById<View>(R.id.cta)
        send.performClick()
        idleUntil { screen.retryCount == 1L }
        assertNull(shadowOf(screen).peekNextStartedActivity())

        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        pick(0, 1)
        send.performClick()
        idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val toCard = shadowOf(screen).nextStartedActivityForResult
        assertEquals(4000, toCard.requestCode)
        assertEquals(BackgroundCheckCreditCardActivity::class.java.name, toCard.intent.component!!.className)
        assertEquals("opt-3", toCard.intent.getStringExtra("option_id"))
        assertTrue(routes.identities[member.id]!!.get("verified").asBoolean)
    }
}
