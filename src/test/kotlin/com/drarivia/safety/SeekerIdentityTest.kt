/*
 * Drives a seeker through the background check's identity step and then its knowledge questions,
 * with a local test backend standing in for the server. The top-level sendSeekerIdentity builds
 * the step's BundleData, fills the form, waits for the ZIP check and returns the Intent the step
 * starts for the questions. The first test feeds that Intent to the questions screen. It relies on
 * the sign-in and on the profile ZIP, city and state the test sets before calling it. Each test
 * gets the backend started for its instance and signs out after. Results are read both from the
 * screens and from what PaymentRoutes holds for the member's id.
 */
package com.drarivia.safety

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.providerDetailsJson
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.safety.backgroundcheck.BGCCollectSeekerIdentityActivity
import com.drarivia.safety.backgroundcheck.BGCCollectSeekerKBAActivity
import com.drarivia.patternlib.BarrelSelectorDialog
import com.drarivia.sdk.caremodules.BackgroundCheckOption
import com.drarivia.patternlib.CareRadioGroup
import com.drarivia.safety.backgroundcheck.BackgroundCheckCreditCardActivity
import care.model.ProviderProfile
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.PaymentRoutes
import java.util.concurrent.TimeUnit

/**
 * The signed-in seeker's identity, typed into the background check's identity step (opened with its caregiver and
 * check) and sent; the Intent of the questions screen it opens is answered.
 */
fun sendSeekerIdentity(): Intent {
    // The caregiver's provider id 42 matches the bundle's provider_id, and the sub-header asserted
    // below is expected to take the caregiver's first name from this profile.
    val caregiver = ProviderProfile(JSONObject(providerDetailsJson(name = "Dana Smith", providerId = 42)), false)
    val option = BackgroundCheckOption().apply { type = "CRIMINAL"; fee = 59.99; title = "Criminal records" }
    // The step reads these keys from the "BundleData" extra; option_id "opt-3" has to come through
    // to the card screen's Intent, which the first test checks.
    val bundle = Bundle().apply {
        putLong("provider_id", 42L); putSerializable("provider_profile", caregiver); putSerializable("bgc_option", option)
        putString("option_id", "opt-3")
    }
    val intent = Intent(ApplicationProvider.getApplicationContext(), BGCCollectSeekerIdentityActivity::class.java).putExtra("BundleData", bundle)
    // setup() runs the activity through create, start and resume, so its views exist and can be
    // read at once.
    val screen = Robolectric.buildActivity(BGCCollectSeekerIdentityActivity::class.java, intent).setup().get()
    assertEquals("Before we request Dana's background check, we need to verify your identity.",
        screen.findViewById<TextView>(R.id.sub_header).text.toString())

    val send = screen.findViewById<View>(R.id.cta)
    fun type(id: Int, text: String) = screen.findViewById<TextView>(id).setText(text)
    // Every field but the ZIP is typed and the middle name is left empty. Continue staying
    // disabled shows that the ZIP still gates it.
    type(R.id.first_name_edit_text, "Eve"); type(R.id.last_name_edit_text, "Adams")
    type(R.id.address_edit_text, "1 Main St"); type(R.id.dob_text, "04/12/1985")
    assertFalse(send.isEnabled)
    type(R.id.zip_edit_text, "02451")
    // Typing the ZIP starts a check that finishes asynchronously, so the test loops on the looper
    // until zipValidated turns true.
    idleUntil { screen.zipValidated }
    // Once checked, the ZIP field is rewritten to show the city, state and ZIP together, with the
    // exact spacing asserted here.
    assertEquals("Waltham, MA , 02451", screen.findViewById<EditText>(R.id.zip_edit_text).text.toString())
    assertTrue(send.isEnabled)

    send.performClick()
    // The click reaches startActivityForResult only after asynchronous work, so the test waits for
    // a pending start before taking it.
    idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
    val toQuestions = shadowOf(screen).nextStartedActivityForResult
    // Request code 3000 marks the questions screen; the card screen that follows uses 4000.
    assertEquals(3000, toQuestions.requestCode)
    assertEquals(BGCCollectSeekerKBAActivity::class.java.name, toQuestions.intent.component!!.className)
    // Also takes the next entry off the plain started-activity queue, so later peeks on this
    // screen begin from an empty queue.
    shadowOf(screen).nextStartedActivity
    return toQuestions.intent
}

/** A seeker's identity for the background check: continue waits for every field but the middle name, then the identity's questions follow and are answered. */
@RunWith(HostRunner::class)
class SeekerIdentityTest {
    /**
     * JUnit builds a new instance per test, so each test talks to its own backend.
     */
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    /** The identity is kept; wrong answers to its questions are told, right ones lead to the check's card. */
    @Test fun theIdentityIsSentAndItsQuestionsAreAnswered() {
        val member = signIn(server, "eve@example.com", "SEEKER")
        // The profile is given the same ZIP, city and state that sendSeekerIdentity types and
        // expects back.
        member.profile.addProperty("zip", "02451"); member.profile.addProperty("city", "Waltham"); member.profile.addProperty("state", "MA")
        val questionsIntent = sendSeekerIdentity()
        // The !! fails the test if the server kept no identity for this member.
        val kept = PaymentRoutes.of(server.state()).identities[member.id]!!
        assertEquals("Adams", kept.get("lastName").asString)
        assertEquals("04/12/1985", kept.get("dob").asString)

        val screen = Robolectric.buildActivity(BGCCollectSeekerKBAActivity::class.java, questionsIntent).setup().get()
        // The question list's container turns visible once the questions have loaded.
        idleUntil { screen.findViewById<View>(R.id.scroll_child).visibility == View.VISIBLE }
        val questions = screen.findViewById<LinearLayout>(R.id.kba_container)
        assertEquals(2, questions.childCount)
        assertEquals("Which of these ZIP codes have you lived in?", questions.getChildAt(0).findViewById<TextView>(R.id.title).text.toString())
        // Clicks answer number answer (0-based) in the radio group of question number question.
        fun pick(question: Int, answer: Int) = questions.getChildAt(question).findViewById<CareRadioGroup>(R.id.group).getChildAt(answer).performClick()
        // The first answer to both questions counts as wrong: the screen raises retryCount to 1
        // and starts nothing.
        pick(0, 0); pick(1, 0)
        val send = screen.findViewById<View>(R.id.cta)
        send.performClick()
        idleUntil { screen.retryCount == 1L }
        assertNull(shadowOf(screen).peekNextStartedActivity())

        // Advances the main looper's clock by two seconds, so work posted with a delay after the
        // wrong answer runs before the next try.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        // Only the first question's answer changes, to its second option; with it the answers
        // count as right and the card screen opens.
        pick(0, 1)
        send.performClick()
        idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val toCard = shadowOf(screen).nextStartedActivityForResult
        assertEquals(4000, toCard.requestCode)
        assertEquals(BackgroundCheckCreditCardActivity::class.java.name, toCard.intent.component!!.className)
        assertEquals("opt-3", toCard.intent.getStringExtra("option_id"))
        // kept was fetched before the answers, so this reads the stored object that the stub
        // updated with verified.
        assertTrue(kept.get("verified").asBoolean)
    }

    /** A ZIP code the server doesn't know is not taken as the identity's: continue shows the server's message and stays. */
    @Test fun anUnknownZipIsToldAndTheQuestionsWait() {
        // This member has no ZIP, city or state set on its profile.
        val member = signIn(server, "max@example.com", "SEEKER")
        // The bundle carries only provider_id, with no caregiver, option or option_id.
        val intent = Intent(ApplicationProvider.getApplicationContext(), BGCCollectSeekerIdentityActivity::class.java)
            .putExtra("BundleData", Bundle().apply { putLong("provider_id", 42L) })
        val screen = Robolectric.buildActivity(BGCCollectSeekerIdentityActivity::class.java, intent).setup().get()
        fun type(id: Int, text: String) = screen.findViewById<TextView>(id).setText(text)
        type(R.id.first_name_edit_text, "Max"); type(R.id.last_name_edit_text, "Ito")
        // The stub does not know ZIP 99999.
        type(R.id.address_edit_text, "2 Elm St"); type(R.id.dob_text, "01/02/1990"); type(R.id.zip_edit_text, "99999")
        screen.findViewById<View>(R.id.cta).performClick()
        // The error shows as a dialog fragment tagged "caredialog"; its view only exists after the
        // transaction has run, hence the wait.
        idleUntil { screen.supportFragmentManager.findFragmentByTag("caredialog")?.view != null }
        val popover = screen.supportFragmentManager.findFragmentByTag("caredialog")!!
        assertTrue(visibleTexts(popover.requireView()).contains("Please enter a valid ZIP code."))
        assertFalse(screen.zipValidated)
        assertNull(shadowOf(screen).peekNextStartedActivityForResult())
        // Nothing is stored for the member, so the identity never reached the server.
        assertNull(PaymentRoutes.of(server.state()).identities[member.id])
    }

    /** The birth date is picked on the barrel picker, which starts at today for an empty field; the picked date fills it. */
    @Test fun theBirthDatePickerFillsTheField() {
        // No one signs in here; the picker needs no backend.
        val intent = Intent(ApplicationProvider.getApplicationContext(), BGCCollectSeekerIdentityActivity::class.java)
            .putExtra("BundleData", Bundle().apply { putLong("provider_id", 42L) })
        // Unlike the other tests, the screen is also made visible.
        val screen = Robolectric.buildActivity(BGCCollectSeekerIdentityActivity::class.java, intent).setup().visible().get()
        screen.findViewById<View>(R.id.dob_text).performClick()
        // Idling commits the transaction that shows the picker dialog, so findFragmentByTag can
        // see it.
        shadowOf(Looper.getMainLooper()).idle()
        val picker = screen.supportFragmentManager.findFragmentByTag("BarrelSelectorDialog") as BarrelSelectorDialog
        // Confirming without turning the barrels keeps the starting date, which is today for an
        // empty field.
        picker.requireView().findViewById<View>(R.id.cta).performClick()
        // Today is formatted as MM/dd/yyyy in the default time zone, the form the field is
        // expected to show.
        val today = java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US).format(java.util.Date())
        idleUntil { screen.findViewById<TextView>(R.id.dob_text).text.toString() == today }
    }
}
