/*
 * Drives the Hoopla background check as the seeker sees it, from the introduction for one
 * caregiver through to the plan choice. The first test goes from the acknowledgement's link
 * through the end-user certification, with no backend. The second starts a stub backend and goes
 * through the information form and the identity questions. Both build a ProviderProfile from
 * providerDetailsJson and set the seeker's name on SessionState, which the later screens read.
 * Each next screen is built from the intent the previous one started.
 */
package com.drarivia.safety.hoopla.bgc

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import care.model.ProviderProfile
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.providerDetailsJson
import com.drarivia.android.careview.visibleTexts
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.safety.R
import com.drarivia.safety.sendSeekerIdentity
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import com.drarivia.sdk.caremodules.BackgroundCheckOption
import com.drarivia.sdk.careui.common.ModeClickListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.backend.PaymentRoutes
import java.util.concurrent.TimeUnit

/** The Hoopla background check introduction names the caregiver who approved the check and goes on to the information step and the identity questions, or the certification. */
@RunWith(HostRunner::class)
class HooplaBgcIntroductionTest {
    /**
     * The caregiver data both tests wrap in a ProviderProfile; the caregiver id 41 and the name
     * "Ann B." checked below come from it.
     */
    private val details = providerDetailsJson()

    /** The acknowledgement's link opens the end-user certification in the seeker's name; signing it goes on to the plan choice for this caregiver. */
    @Test fun theCertificationIsSignedInTheSeekersNameBeforeThePlanChoice() {
        // The certification and the information form both take the seeker's name from the shared
        // session, so it is set before the intro opens.
        val session = SessionState.getInstance() as SessionState
        session.firstName = "Sam"; session.lastName = "Ortiz"
        // The option type goes through every screen unchanged and is checked again on the intent
        // that opens the plan choice.
        val option = BackgroundCheckOption().apply { type = "ENHANCEDPLUS" }
        val intent = Intent(ApplicationProvider.getApplicationContext(), HooplaBgcIntroductionActivity::class.java)
            .putExtra("provider_profile", ProviderProfile(JSONObject(details), false)).putExtra("bgc_option", option)
        val intro = Robolectric.buildActivity(HooplaBgcIntroductionActivity::class.java, intent).setup().get()
        // The acknowledgement text holds exactly one ClickableSpan; single() fails if there are
        // none or several. Calling onClick on it acts like tapping the link.
        val acknowledgement = intro.findViewById<TextView>(R.id.intro_acknowledgement)
        (acknowledgement.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }.onClick(acknowledgement)
        val toAgreement = shadowOf(intro).nextStartedActivity
        assertEquals(HooplaBgcEndUserAgreementActivity::class.java.name, toAgreement.component!!.className)

        val agreement = Robolectric.buildActivity(HooplaBgcEndUserAgreementActivity::class.java, toAgreement).setup().get()
        assertEquals("End-user certification", agreement.findViewById<TextView>(R.id.dorravia_item_title).text.toString())
        val webView = agreement.findViewById<WebView>(R.id.fcra_container)
        // The certification is loaded as HTML data, not from a URL, so the shadow's last
        // loadDataWithBaseURL call holds the page.
        val page = shadowOf(webView).lastLoadDataWithBaseURL.data
        // The seeker's first and last name are put into the certification sentence, so "Sam Ortiz"
        // shows the session values reached the page.
        assertTrue(page, page.contains("I, Sam Ortiz, certify"))
        // The loading overlay that covers the screen goes once the page is shown.
        assertTrue(agreement.supportFragmentManager.findFragmentByTag(ModeClickListener.TAG) != null)
        // Robolectric's WebView does not render or call back by itself, so onPageFinished is
        // called by hand to trigger removal of the overlay.
        shadowOf(webView).webViewClient.onPageFinished(webView, "http://www.app.example")
        // The overlay is removed through the main looper with a delay, so the looper is run ahead
        // by two seconds before the check.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertNull(agreement.supportFragmentManager.findFragmentByTag(ModeClickListener.TAG))
        agreement.findViewById<View>(R.id.fcra_next_link).performClick()
        val next = shadowOf(agreement).nextStartedActivity
        assertEquals("com.drarivia.safety.hoopla.bgc.HooplaBgcSelectPlanActivity", next.component!!.className)
        // The caregiver's id is taken from the profile and passed on as a long; -1 as the default
        // makes a missing extra fail the check.
        assertEquals(41L, next.getLongExtra("provider_id", -1L))
        assertEquals("ENHANCEDPLUS", (next.getSerializableExtra("bgc_option") as BackgroundCheckOption).type)
    }

    /**
     * The introduction names the caregiver who approved the check; the information step starts with the seeker's name,
     * an empty field is named and holds the step, and a full form goes on to the questions about the identity the
     * seeker sent: wrong answers show the server's message, right ones go on to the plan choice.
     */
    @Test fun theIntroductionAndInformationLeadToTheIdentityQuestions() {
        // This test starts its own backend; the finally block signs out even when an assertion
        // fails.
        val server = startBackend()
        try {
            val member = signIn(server, "sam@example.com", "SEEKER")
            // The seeker's zip, city and state are added to the profile the backend returns for
            // this member.
            member.profile.addProperty("zip", "02451"); member.profile.addProperty("city", "Waltham"); member.profile.addProperty("state", "MA")
            // sendSeekerIdentity is called before the screens open; the identity questions later
            // in the flow are about it.
            sendSeekerIdentity()
            val session = SessionState.getInstance() as SessionState
            session.firstName = "Sam"; session.lastName = "Ortiz"
            val option = BackgroundCheckOption().apply { type = "ENHANCEDPLUS" }
            val intent = Intent(ApplicationProvider.getApplicationContext(), HooplaBgcIntroductionActivity::class.java)
                .putExtra("provider_profile", ProviderProfile(JSONObject(details), false)).putExtra("bgc_option", option)
                .putExtra("isTrustedSeeker", true)
            val intro = Robolectric.buildActivity(HooplaBgcIntroductionActivity::class.java, intent).setup().get()
            assertEquals("Ann B.", intro.findViewById<TextView>(R.id.intro_provider_name).text.toString())
            assertEquals("Ann B. approves your background check request", intro.findViewById<TextView>(R.id.dorravia_item_title2).text.toString())
            // Clicking the item title goes on to the information step, not to the certification.
            intro.findViewById<View>(R.id.dorravia_item_title).performClick()
            val info = Robolectric.buildActivity(HooplaBgcInformationActivity::class.java, shadowOf(intro).nextStartedActivity).setup().get()
            fun input(id: Int) = info.findViewById<CareTextInput>(id)
            assertEquals("Sam", input(R.id.first_name_input).text)
            assertEquals("Ortiz", input(R.id.last_name_input).text)

            input(R.id.permanent_address_input).text = "1 Main St, Waltham MA 02451"
            input(R.id.consent_input).text = "Sam Ortiz"
            // The date of birth is still empty, so continuing is blocked and no screen starts.
            info.findViewById<View>(R.id.view_bgc_info_continue).performClick()
            assertNull(shadowOf(info).nextStartedActivity)
            // Exactly one error is shown, under the empty date of birth. The middle name, also
            // left empty, gets none.
            assertEquals(listOf("Please fill in this field."), visibleTexts(input(R.id.date_of_birth_input)).filter { it.startsWith("Please") })
            assertTrue(visibleTexts(input(R.id.middle_name_input)).none { it.startsWith("Please") })

            input(R.id.date_of_birth_input).text = "01/02/1980"
            // Filling the field clears its error straight away, before any new continue click.
            assertTrue(visibleTexts(input(R.id.date_of_birth_input)).none { it.startsWith("Please") })
            info.findViewById<View>(R.id.view_bgc_info_continue).performClick()
            val screen = Robolectric.buildActivity(HooplaBgcSeekerKbaQuestionActivity::class.java, shadowOf(info).nextStartedActivity).setup().get()
            val questions = screen.findViewById<LinearLayout>(R.id.llQuestions)
            // Each question is one child of llQuestions, so two children means both of the
            // server's questions are bound.
            idleUntil { questions.childCount == 2 }
            assertEquals("Which of these cities have you lived in?", questions.getChildAt(1).findViewById<TextView>(R.id.title).text.toString())
            val send = screen.findViewById<View>(R.id.tvButton)
            // The send button stays disabled until every question has an answer.
            assertFalse(send.isEnabled)

            fun pick(question: Int, answer: Int) = questions.getChildAt(question).findViewById<RadioGroup>(R.id.group).getChildAt(answer).performClick()
            // Both questions get their first answer; for this identity the backend rejects that
            // set.
            pick(0, 0); pick(1, 0)
            send.performClick()
            idleUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("Your answers don't match our records. Please try again.", ShadowToast.getTextOfLatestToast())
            // The next screen is started from the application context, so the application's
            // shadow, not the activity's, is read.
            val app = shadowOf(screen.application)
            assertNull(app.nextStartedActivity)

            // Only the first question's answer changes, to the second option; with that the
            // backend accepts the answers.
            pick(0, 1)
            send.performClick()
            idleUntil { app.peekNextStartedActivity() != null }
            val next = app.nextStartedActivity
            assertEquals("com.drarivia.safety.hoopla.bgc.HooplaBgcSelectPlanActivity", next.component!!.className)
            assertEquals("ENHANCEDPLUS", (next.getSerializableExtra("bgc_option") as BackgroundCheckOption).type)
            // Right answers mark the member's identity as verified in the backend's identities
            // store.
            assertTrue(PaymentRoutes.of(server.state()).identities[member.id]!!.get("verified").asBoolean)
        } finally {
            signOut(server)
        }
    }
}
