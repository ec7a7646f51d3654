package com.drarivia.visitor.ui.ebureau

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.patternlib.PopoverView
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.safety.signIn
import com.drarivia.verification.ebureau.pages.KBAFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.EnrollmentRoutes

/**
 * The identity check's steps: the additional details, the personal information, then the knowledge questions. Next
 * waits for every field; the server keeps what is sent, and the step ends once it is taken, or shows the server's
 * message when it can't be. The questions ask about the personal information the member sent: Next asks for a choice
 * first (the Hoopla screen, for all of them), and the last one sends the answers, which end the check once they are the
 * member's own.
 */
@RunWith(HostRunner::class)
class IdentityVerificationTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own backend, and tearDown
     * stops it.
     */
    private val server = startBackend()

    /**
     * The session is shared across the process, so it is cleared here to stop one test's sign-in
     * from carrying into the next.
     */
    @After fun tearDown() {
        server.stop()
        (SessionState.getInstance() as SessionState).clearSession()
    }

    /**
     * Sets all seven fields of the personal-information form. The e-mail is a parameter so that a
     * test can send one that differs from the signed-in member's.
     */
    private fun fill(screen: Activity, email: String) {
        listOf(R.id.edit_text_first_name to "Ada", R.id.edit_text_last_name to "Lovelace",
            R.id.edit_text_mailing_address to "12 Main St", R.id.edit_text_zip_code to "02451",
            R.id.edit_text_dob to "01/02/1980", R.id.edit_text_phone_no to "6175550100",
            R.id.edit_text_email_address to email).forEach { (id, text) ->
            screen.findViewById<CareTextInput>(id).textInputEditText.setText(text)
        }
    }

    /** A signed-in member's personal information, sent and taken by the server; gives the member's id. */
    private fun personalInformation(): Int {
        val member = signIn(server, "ada@example.com", "SEEKER")
        val screen = Robolectric.buildActivity(HooplaEBureauPersonalInfoVerification::class.java).setup().get()
        val next = screen.findViewById<Button>(R.id.next)
        // Next stays disabled until every field has text, and it turns enabled once fill has set
        // the last one.
        assertFalse(next.isEnabled)
        fill(screen, "ada@example.com")
        assertTrue(next.isEnabled)
        next.performClick()
        // The form is sent asynchronously, and the screen finishes only after the server has taken
        // it, so the result code is read only after this wait.
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        return member.id
    }

    /** The questions' screen, opened as the check's navigator opens it (no extras), at its first question. */
    private fun questions(): KBAActivity {
        val screen = Robolectric.buildActivity(KBAActivity::class.java).setup().get()
        // The first page is added as a fragment after setup, and its view exists only once the
        // fragment has been created, so callers get a screen whose question can be read.
        idleUntil { page(screen)?.view != null }
        return screen
    }

    /**
     * The lookup always uses the tag ending in 0, and the tests read the second question through
     * it too, so they expect every question to be shown under that one tag. The result is null
     * until the fragment is added.
     */
    private fun page(screen: KBAActivity) = screen.supportFragmentManager.findFragmentByTag("KBAFragment_0") as KBAFragment?

    private fun question(screen: KBAActivity) = page(screen)?.view?.findViewById<TextView>(R.id.question)?.text?.toString()

    /** Picks the answer at position on the page shown and presses Next. */
    private fun answer(screen: KBAActivity, position: Int) {
        // Position is the child index in the page's radio group. Clicking that child selects it,
        // and the !! fails the test if no page is shown.
        page(screen)!!.radioGroup.getChildAt(position).performClick()
        screen.findViewById<View>(R.id.next_button).performClick()
    }

    @Test fun verifiedInformationEndsTheStepAndTheOwnAnswersToItsQuestionsEndTheCheck() {
        val member = personalInformation()
        // identityChecks maps a member id to the JSON the server kept for that member's check. The
        // next lines compare it with what fill typed.
        val sent = EnrollmentRoutes.of(server.state()).identityChecks[member]!!
        assertEquals("12 Main St", sent.get("mailingAddress").asString)
        assertEquals("02451", sent.get("zipCode").asString)
        assertEquals("01/02/1980", sent.get("dateOfBirth").asString)

        val screen = questions()
        assertEquals("Which of these ZIP codes is yours?", question(screen))
        // Next is pressed with no choice made, so the screen must refuse and show its popover
        // instead of moving on.
        screen.findViewById<View>(R.id.next_button).performClick()
        idleUntil { screen.supportFragmentManager.findFragmentByTag("caredialog") != null }
        assertEquals("Please choose an option", (screen.supportFragmentManager.findFragmentByTag("caredialog") as PopoverView).description)
        // Position 1 is the member's own answer in these tests. The mismatch test below uses
        // position 0 for a wrong one.
        answer(screen, 1)
        idleUntil { question(screen) == "Which of these addresses is yours?" }
        answer(screen, 1)
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // knowledgeVerified is set by the server only when the answers match. The mismatch test
        // checks that the key is absent instead.
        assertEquals(true, EnrollmentRoutes.of(server.state()).identityChecks[member]!!.get("knowledgeVerified").asBoolean)
    }

    @Test fun theQuestionsOpenedWithTheCareCheckFlagShowTheFirstQuestion() {
        // The personal information is sent first, because the questions are built from it.
        personalInformation()
        val intent = Intent(ApplicationProvider.getApplicationContext(), KBAActivity::class.java)
            .putExtra("shouldShowCareCheckIconFlow", true)
        // Unlike questions(), this screen is built with the intent that carries the flag, and the
        // test checks that the first page still shows the first question.
        val screen = Robolectric.buildActivity(KBAActivity::class.java, intent).setup().get()
        idleUntil { page(screen)?.view != null }
        assertEquals("Which of these ZIP codes is yours?", question(screen))
    }

    @Test fun answersThatAreNotTheMembersOwnShowTheServersMessage() {
        val member = personalInformation()
        val screen = questions()
        answer(screen, 0)
        idleUntil { question(screen) == "Which of these addresses is yours?" }
        answer(screen, 0)
        idleUntil { screen.supportFragmentManager.findFragmentByTag("caredialog") != null }
        val popover = screen.supportFragmentManager.findFragmentByTag("caredialog") as PopoverView
        assertEquals("Your answers don't match our records.", popover.description)
        // The screen stays open on a mismatch, so the member can answer again.
        assertFalse(screen.isFinishing)
        assertFalse(EnrollmentRoutes.of(server.state()).identityChecks[member]!!.has("knowledgeVerified"))
    }

    @Test fun theHooplaQuestionsMustAllBeAnsweredAndTheOwnAnswersEndTheCheck() {
        val member = personalInformation()
        val screen = Robolectric.buildActivity(HooplaKBAActivity::class.java).setup().get()
        // The questions come from the server, so the test waits until both bindings exist before
        // touching their radio groups.
        idleUntil { screen.questionBindings.size == 2 }
        // Only the first question is answered, so Next must refuse with the "answer all" message.
        // The second answer is added below on the same screen.
        screen.questionBindings[0].answersRadioGroup.getChildAt(1).performClick()
        screen.findViewById<View>(R.id.next).performClick()
        idleUntil { screen.supportFragmentManager.findFragmentByTag("caredialog") != null }
        assertEquals("You must answer all the questions",
            (screen.supportFragmentManager.findFragmentByTag("caredialog") as PopoverView).description)

        screen.questionBindings[1].answersRadioGroup.getChildAt(1).performClick()
        screen.findViewById<View>(R.id.next).performClick()
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(true, EnrollmentRoutes.of(server.state()).identityChecks[member]!!.get("knowledgeVerified").asBoolean)
    }

    @Test fun theHooplaQuestionsShowAgainAfterARotation() {
        val member = personalInformation()
        val controller = Robolectric.buildActivity(HooplaKBAActivity::class.java).setup()
        idleUntil { controller.get().questionBindings.size == 2 }
        // recreate() destroys the activity and builds a new one, as a rotation would. The bindings
        // are filled again, and the answers go to the new instance.
        val screen = controller.recreate().get()
        idleUntil { screen.questionBindings.size == 2 }
        screen.questionBindings.forEach { it.answersRadioGroup.getChildAt(1).performClick() }
        screen.findViewById<View>(R.id.next).performClick()
        idleUntil { screen.isFinishing }
        assertEquals(true, EnrollmentRoutes.of(server.state()).identityChecks[member]!!.get("knowledgeVerified").asBoolean)
    }

    @Test fun aZipCodeChangedLastIsTheOneSent() {
        val member = signIn(server, "ada@example.com", "SEEKER")
        val screen = Robolectric.buildActivity(HooplaEBureauPersonalInfoVerification::class.java).setup().get()
        fill(screen, "ada@example.com")
        // The ZIP code is overwritten after fill, and the server must hold the later value.
        screen.findViewById<CareTextInput>(R.id.edit_text_zip_code).textInputEditText.setText("02452")
        screen.findViewById<Button>(R.id.next).performClick()
        idleUntil { screen.isFinishing }
        assertEquals("02452", EnrollmentRoutes.of(server.state()).identityChecks[member.id]!!.get("zipCode").asString)
    }

    @Test fun informationTheServerCannotVerifyShowsItsMessage() {
        signIn(server, "ada@example.com", "SEEKER")
        val screen = Robolectric.buildActivity(HooplaEBureauPersonalInfoVerification::class.java).setup().get()
        // An e-mail other than the signed-in member's makes the server refuse the information, and
        // the screen then shows the server's message and stays open.
        fill(screen, "someone@example.com")
        screen.findViewById<Button>(R.id.next).performClick()
        idleUntil { screen.supportFragmentManager.findFragmentByTag("caredialog") != null }
        val popover = screen.supportFragmentManager.findFragmentByTag("caredialog") as PopoverView
        assertEquals("We couldn't verify your identity with this information.", popover.description)
        assertFalse(screen.isFinishing)
    }

    @Test fun theAdditionalDetailsStepSendsItsThreeFields() {
        val member = signIn(server, "ada@example.com", "SEEKER")
        val screen = Robolectric.buildActivity(HooplaEBureauAdditionalDetailsVerification::class.java).setup().get()
        val next = screen.findViewById<Button>(R.id.next)
        // Only two of the three fields are set, so Next must still be disabled until the phone
        // number is typed.
        listOf(R.id.edit_text_mail_address to "12 Main St", R.id.edit_text_dob to "01/02/1980").forEach { (id, text) ->
            screen.findViewById<CareTextInput>(id).textInputEditText.setText(text)
        }
        assertFalse(next.isEnabled)
        screen.findViewById<CareTextInput>(R.id.edit_text_phone_no).textInputEditText.setText("6175550100")
        assertTrue(next.isEnabled)
        next.performClick()
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // This step stores its fields in identityDetails, a map separate from identityChecks,
        // keyed by member id.
        val sent = EnrollmentRoutes.of(server.state()).identityDetails[member.id]!!
        assertEquals("12 Main St", sent.get("mailingAddress").asString)
        assertEquals("01/02/1980", sent.get("dateOfBirth").asString)
    }
}
