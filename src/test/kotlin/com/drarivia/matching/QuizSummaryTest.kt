/*
 * Tests the seeker's job guide and the caregiver's view of it, all against quizlet 41 on a stub
 * backend. question() and guide() build the server's JSON, and open() launches the guide screen
 * for quizlet 41 and waits for it to load. The seeker path goes from the guide to the legal
 * statement, then the terms accepted on the server, then sending, then the success screen. A guide
 * whose required question is unanswered is not sent and leads to the not-enough-answers page. The
 * overview finds the seeker's guide by itself, and a caregiver sees no terms and goes to the
 * message thread.
 */
package com.drarivia.matching

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.matching.ui.quizlet.view.ProviderLegalStatementActivity
import com.drarivia.matching.ui.quizlet.view.QuizNotEnoughAnswersActivity
import com.drarivia.matching.ui.quizlet.view.QuizQuestionSendSuccessActivity
import com.drarivia.matching.ui.quizlet.view.QuizStartingActivity
import com.drarivia.matching.ui.quizlet.view.QuizSummaryActivity
import com.drarivia.safety.signIn
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.JobRoutes

/** The seeker's job guide: its overview by category, the summary of the answers as the server keeps them, the terms, sending it, and a guide with too few answers. */
@RunWith(HostRunner::class)
class QuizSummaryTest {
    /**
     * Builds one TEXT question. isRequired and isAnswered are written as strings, and a null
     * answer marks the question unanswered.
     */
    private fun question(id: String, text: String, answer: String?, required: Boolean = false) = JsonObject().apply {
        addProperty("id", id)
        addProperty("summaryText", text)
        addProperty("displayType", "TEXT")
        addProperty("isRequired", required.toString())
        addProperty("isAnswered", (answer != null).toString())
        addProperty("textValue", answer ?: "")
    }

    /**
     * Wraps the given questions, in order, in a single "rules" group titled "House rules". Dee is
     * the provider name that the screen texts below refer to.
     */
    private fun guide(vararg questions: JsonObject) = JsonObject().apply {
        addProperty("summaryTitle", "Job guide for Dee")
        addProperty("summarySubTitle", "What you expect on the job")
        addProperty("providerName", "Dee")
        add("questionGroup", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("groupId", "rules")
                addProperty("title", "House rules")
                add("questions", JsonArray().apply { questions.forEach { add(it) } })
            })
        })
    }

    /**
     * Opens the guide for quizlet 41 with otherMemberId 9 and jobId 7, and waits until quizLet has
     * loaded. The stub server must already hold quizlet 41 before this is called.
     */
    private fun open(): QuizStartingActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), QuizStartingActivity::class.java)
            .putExtra("memberQuizletId", 41L).putExtra("otherMemberId", 9L).putExtra("jobId", 7L).putExtra("source", "POST_MATCH")
        val quiz = Robolectric.buildActivity(QuizStartingActivity::class.java, intent).setup().get()
        idleUntil { quiz.quizLet != null }
        return quiz
    }

    @Test fun theSeekerAcceptsTheTermsAndSendsTheGuideToTheCaregiver() {
        val server = startBackend()
        try {
            val seeker = signIn(server, "fran@example.com", "SEEKER")
            val routes = JobRoutes.of(server.state())
            // A single required question that is already answered, so the guide counts as
            // complete.
            routes.putQuizlet(41, seeker.id.toString(), guide(question("screen", "Screen time?", "One hour a day", required = true)))

            val quiz = open()
            assertEquals("Job guide for Dee", quiz.findViewById<TextView>(R.id.summary_title).text.toString())
            // visibleTexts collects the texts shown under the window. The list is passed as the
            // assertion message so a failure shows what was actually on screen.
            val shown = visibleTexts(quiz.window.decorView)
            assertTrue(shown.toString(), shown.containsAll(listOf("House rules", "Screen time?", "One hour a day", "Ready to send")))

            quiz.findViewById<View>(R.id.ready_to_send_cta).performClick()
            // Ready to send opens the legal statement for a result, with request code 3002.
            val legal = shadowOf(quiz).nextStartedActivityForResult
            assertEquals(3002, legal.requestCode)
            assertEquals(ProviderLegalStatementActivity::class.java.name, legal.intent.component!!.className)
            val statement = Robolectric.buildActivity(ProviderLegalStatementActivity::class.java, legal.intent).setup().get()
            // The statement names the caregiver taken from providerName.
            assertTrue(visibleTexts(statement.window.decorView).any { it.contains("What I share with Dee") })
            statement.findViewById<View>(R.id.cta_view).performClick()
            // The statement's own result code is handed back to the guide by hand, because
            // Robolectric does not deliver it.
            shadowOf(quiz).receiveResult(legal.intent, shadowOf(statement).resultCode, null)
            // termsChecked is only true after the acceptance is stored; the next line checks the
            // server's hasMemberAcceptedTerms field.
            idleUntil { quiz.termsChecked }
            assertEquals(true, routes.quizlet(41).get("hasMemberAcceptedTerms").asBoolean)
            assertEquals(View.VISIBLE, quiz.findViewById<View>(R.id.send_message_cta_one).visibility)

            quiz.findViewById<View>(R.id.send_message_cta_one).performClick()
            // Waits for both the stored status and the started success screen; checking only one
            // of them could read the other too early.
            idleUntil { routes.quizlet(41).has("status") && shadowOf(quiz).peekNextStartedActivityForResult() != null }
            assertEquals("SENT", routes.quizlet(41).get("status").asString)
            val sent = shadowOf(quiz).nextStartedActivityForResult
            // The success screen is started with request code 2000.
            assertEquals(2000, sent.requestCode)
            val success = Robolectric.buildActivity(QuizQuestionSendSuccessActivity::class.java, sent.intent).setup().get()
            assertEquals("Your job guide was sent to Dee", success.findViewById<TextView>(R.id.success_text).text.toString())
            success.findViewById<View>(R.id.send_message).performClick()
            // Its send_message button finishes it with OK.
            assertEquals(Activity.RESULT_OK, shadowOf(success).resultCode)
            assertTrue(success.isFinishing)
        } finally {
            server.stop()
        }
    }

    @Test fun aGuideWithARequiredQuestionUnansweredStaysUnsentAndAsksForMoreAnswers() {
        val server = startBackend()
        try {
            val seeker = signIn(server, "gale@example.com", "SEEKER")
            val routes = JobRoutes.of(server.state())
            // "pets" is required and unanswered, so the guide is incomplete even though "screen"
            // is answered.
            routes.putQuizlet(41, seeker.id.toString(), guide(question("screen", "Screen time?", "One hour a day"), question("pets", "Any pets?", null, required = true)))

            val quiz = open()
            assertTrue(visibleTexts(quiz.window.decorView).contains("Any pets?"))
            // The disclaimer is ticked first so that the send below is stopped only by the missing
            // answer.
            quiz.findViewById<View>(R.id.legal_disclaimer_radio_button).performClick()
            quiz.findViewById<View>(R.id.send_message).performClick()
            idleUntil { shadowOf(quiz).peekNextStartedActivity() != null }
            val more = shadowOf(quiz).nextStartedActivity
            assertEquals(QuizNotEnoughAnswersActivity::class.java.name, more.component!!.className)
            // No status was written, so the guide stays unsent on the server.
            assertEquals(false, routes.quizlet(41).has("status"))

            val notEnough = Robolectric.buildActivity(QuizNotEnoughAnswersActivity::class.java, more).setup().get()
            assertEquals("Dee needs a few more answers before you can send your job guide.",
                notEnough.findViewById<TextView>(R.id.summary_sub_title).text.toString())
            // Answer more reopens the guide for quizlet 41 for a result and closes the not-enough
            // page.
            notEnough.findViewById<View>(R.id.answer_more_cta).performClick()
            val back = shadowOf(notEnough).nextStartedActivityForResult
            assertEquals(QuizStartingActivity::class.java.name, back.intent.component!!.className)
            assertEquals(41L, back.intent.getLongExtra("memberQuizletId", 0))
            assertTrue(notEnough.isFinishing)
        } finally {
            server.stop()
        }
    }

    @Test fun theOverviewFindsTheSeekersGuideShowsEachCategorysProgressAndOpensItsAnswers() {
        val server = startBackend()
        try {
            val seeker = signIn(server, "hal@example.com", "SEEKER")
            JobRoutes.of(server.state()).putQuizlet(41, seeker.id.toString(),
                guide(question("screen", "Screen time?", "One hour a day"), question("pets", "Any pets?", null)))
            // No quizlet id is passed; the overview has to find the seeker's guide itself, which
            // the test checks as 41.
            val intent = Intent(ApplicationProvider.getApplicationContext(), QuizSummaryActivity::class.java)
                .putExtra("SOURCE", "POST_MATCH").putExtra("otherMemberId", 9L).putExtra("jobId", 7L)
            val overview = Robolectric.buildActivity(QuizSummaryActivity::class.java, intent).setup().get()
            idleUntil { overview.quizletDetail != null }

            assertEquals(41L, overview.memberQuizletId)
            val shown = visibleTexts(overview.window.decorView)
            // "1/2" is the group's progress: one of its two questions has an answer.
            assertTrue(shown.toString(), shown.containsAll(listOf("Job guide for Dee", "What you expect on the job", "House rules", "1/2")))
            // Review opens the guide for a result with request code 2000. It carries the found
            // quizlet id and jobId 7 from this screen's intent.
            overview.findViewById<View>(R.id.review_cta).performClick()
            val review = shadowOf(overview).nextStartedActivityForResult
            assertEquals(2000, review.requestCode)
            assertEquals(QuizStartingActivity::class.java.name, review.intent.component!!.className)
            assertEquals(41L, review.intent.getLongExtra("memberQuizletId", 0))
            assertEquals(7L, review.intent.getLongExtra("jobId", 0))
        } finally {
            server.stop()
        }
    }

    @Test fun theCaregiverReadsTheGuideWithoutTheTermsAndGoesOnToTheMessageThread() {
        val server = startBackend()
        try {
            val caregiver = signIn(server, "ivy@example.com", "SITTER")
            // The guide is owned by the caregiver and carries messageThreadId "t-7", which the
            // send below passes on.
            JobRoutes.of(server.state()).putQuizlet(41, caregiver.id.toString(),
                guide(question("screen", "Screen time?", "One hour a day")).apply { addProperty("messageThreadId", "t-7") })
            val quiz = open()
            // A caregiver sees the thanks header instead of the legal disclaimer.
            assertEquals(View.GONE, quiz.findViewById<View>(R.id.legal_disclaimer).visibility)
            assertEquals(View.VISIBLE, quiz.findViewById<View>(R.id.thanks_header).visibility)
            quiz.findViewById<View>(R.id.send_message).performClick()
            val thread = shadowOf(quiz).nextStartedActivity
            // The conversation screen is checked by its class-name string, with no class reference
            // to it.
            assertEquals("com.drarivia.android.inbox.ConversationActivity", thread.component!!.className)
            // The thread id reaches the conversation screen under the "ThreadId" extra, and the
            // guide screen finishes.
            assertEquals("t-7", thread.getStringExtra("ThreadId"))
            assertTrue(quiz.isFinishing)
        } finally {
            server.stop()
        }
    }
}
