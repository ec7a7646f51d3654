/*
 * Tests the job guide's question screens against quizlet 41 on a stub backend. guide() seeds one
 * "rules" group with an answered text question and an unanswered multi-select. question() reads a
 * question back from the stub, so the tests can check what each save wrote to the server. The
 * three tests cover answering a group directly, editing an answer that was opened from the
 * summary, and the mandatory-questions screen. That screen hands off to the group screen and
 * closes when the group screen returns OK.
 */
package com.drarivia.matching

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.matching.ui.quizlet.view.QuizGroupQuestionsActivity
import com.drarivia.matching.ui.quizlet.view.QuizMandatoryQuestionsActivity
import com.drarivia.matching.ui.quizlet.view.QuizStartingActivity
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

/** The job guide's questions: a group answered one question after another, an answer changed from the summary, the mandatory ones first. */
@RunWith(HostRunner::class)
class QuizGroupQuestionsTest {
    /**
     * Seeds a guide with one group, "rules". "screen" is an answered TEXT question, and "meals" is
     * an unanswered MULTISELECT with lunch and dinner choices. isAnswered is stored as the string
     * "true" or "false", not as a boolean, and the assertions below compare it as a string.
     */
    private fun guide() = JsonObject().apply {
        addProperty("summaryTitle", "Job guide for Dee")
        addProperty("providerName", "Dee")
        add("questionGroup", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("groupId", "rules")
                addProperty("title", "House rules")
                add("questions", JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("id", "screen"); addProperty("summaryText", "Screen time?"); addProperty("displayType", "TEXT")
                        addProperty("isAnswered", "true"); addProperty("textValue", "One hour a day")
                    })
                    add(JsonObject().apply {
                        addProperty("id", "meals"); addProperty("title", "Which meals?"); addProperty("displayType", "MULTISELECT")
                        addProperty("isAnswered", "false")
                        add("choices", JsonArray().apply {
                            listOf("lunch" to "Lunch", "dinner" to "Dinner").forEach { (id, text) ->
                                add(JsonObject().apply { addProperty("id", id); addProperty("optionText", text) })
                            }
                        })
                    })
                })
            })
        })
    }

    /**
     * Reads quizlet 41 back from the stub server and returns the question with the given id from
     * its first group. first throws if no question has that id.
     */
    private fun question(routes: JobRoutes, id: String) = routes.quizlet(41).getAsJsonArray("questionGroup")[0].asJsonObject
        .getAsJsonArray("questions").map { it.asJsonObject }.first { it.get("id").asString == id }

    @Test fun theGroupShowsItsFirstOpenQuestionAndKeepsTheChoicesTicked() {
        val server = startBackend()
        try {
            val seeker = signIn(server, "jo@example.com", "SEEKER")
            val routes = JobRoutes.of(server.state())
            // Stores the guide as quizlet 41, owned by the signed-in seeker's id written as a
            // string.
            routes.putQuizlet(41, seeker.id.toString(), guide())
            val intent = Intent(ApplicationProvider.getApplicationContext(), QuizGroupQuestionsActivity::class.java)
                .putExtra("GROUP_ID", "rules").putExtra("MEMBER_QUIZLET_ID", 41L).putExtra("SOURCE", "POST_MATCH")
            val screen = Robolectric.buildActivity(QuizGroupQuestionsActivity::class.java, intent).setup().get()
            // The question view is created only after the guide loads. Using TextView? lets the
            // wait poll while the view is still absent.
            idleUntil { screen.findViewById<TextView?>(R.id.question_title) != null }
            // The already-answered "screen" question is passed over, so the first question shown
            // is "Which meals?".
            assertEquals("Which meals?", screen.findViewById<TextView>(R.id.question_title).text.toString())

            // Every child of the choices layout is cast to CheckBox. Only "Dinner" is ticked, by
            // matching its text.
            val boxes = screen.findViewById<LinearLayout>(R.id.question_choices)
            (0 until boxes.childCount).map { boxes.getChildAt(it) as CheckBox }.first { it.text == "Dinner" }.isChecked = true
            screen.findViewById<View>(R.id.question_save).performClick()
            idleUntil { screen.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            val choices = question(routes, "meals").getAsJsonArray("choices").map { it.asJsonObject }
            // Choices keep their seeded order, lunch then dinner, so the server is expected to
            // hold false for lunch and true for dinner.
            assertEquals(listOf(false, true), choices.map { it.get("isSelected").asBoolean })
            // Saving with a ticked choice marks the question answered on the server.
            assertEquals("true", question(routes, "meals").get("isAnswered").asString)
        } finally {
            server.stop()
        }
    }

    @Test fun theSeekerChangesAnAnswerFromTheSummary() {
        val server = startBackend()
        try {
            val seeker = signIn(server, "kit@example.com", "SEEKER")
            val routes = JobRoutes.of(server.state())
            routes.putQuizlet(41, seeker.id.toString(), guide())
            val intent = Intent(ApplicationProvider.getApplicationContext(), QuizStartingActivity::class.java)
                .putExtra("memberQuizletId", 41L).putExtra("source", "POST_MATCH")
            val summary = Robolectric.buildActivity(QuizStartingActivity::class.java, intent).setup().get()
            idleUntil { summary.quizLet != null }
            // The edit icon starts the group screen without asking for a result, so the test reads
            // it with nextStartedActivity.
            summary.findViewById<View>(R.id.edit_icon).performClick()
            val edit = shadowOf(summary).nextStartedActivity
            assertEquals(QuizGroupQuestionsActivity::class.java.name, edit.component!!.className)

            // The edit screen is built from the recorded intent, so it gets exactly the extras the
            // summary put on it.
            val screen = Robolectric.buildActivity(QuizGroupQuestionsActivity::class.java, edit).setup().get()
            // This waits for an EditText, which shows that the text question, not the
            // multi-select, is the one opened for editing.
            idleUntil { screen.findViewById<EditText?>(R.id.question_answer) != null }
            assertEquals("Screen time?", screen.findViewById<TextView>(R.id.question_title).text.toString())
            val answer = screen.findViewById<EditText>(R.id.question_answer)
            // The field is pre-filled with the stored textValue.
            assertEquals("One hour a day", answer.text.toString())
            answer.setText("Two hours on weekends")
            screen.findViewById<View>(R.id.question_save).performClick()
            idleUntil { screen.isFinishing }
            assertEquals("Two hours on weekends", question(routes, "screen").get("textValue").asString)
            // Editing one answer leaves the other question unanswered on the server.
            assertTrue(question(routes, "meals").get("isAnswered").asString == "false")
        } finally {
            server.stop()
        }
    }

    @Test fun theMandatoryQuestionsOpenTheFirstGroupAndCloseWhenItIsDone() {
        val server = startBackend()
        try {
            val seeker = signIn(server, "lu@example.com", "SEEKER")
            JobRoutes.of(server.state()).putQuizlet(41, seeker.id.toString(), guide())
            val intent = Intent(ApplicationProvider.getApplicationContext(), QuizMandatoryQuestionsActivity::class.java)
                .putExtra("member_quizlet_id", 41L).putExtra("source", "POST_MATCH")
            val screen = Robolectric.buildActivity(QuizMandatoryQuestionsActivity::class.java, intent).setup().get()
            // peek leaves the recorded launch in place, and the next line then takes it.
            idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
            val group = shadowOf(screen).nextStartedActivityForResult
            // The group screen is expected to be started for a result with request code 3001.
            assertEquals(3001, group.requestCode)
            assertEquals(QuizGroupQuestionsActivity::class.java.name, group.intent.component!!.className)
            // It opens the first group of the guide, "rules", under the upper-case extra keys that
            // the group screen reads.
            assertEquals("rules", group.intent.getStringExtra("GROUP_ID"))
            assertEquals(41L, group.intent.getLongExtra("MEMBER_QUIZLET_ID", 0))
            // Feeding RESULT_OK back makes the mandatory screen finish with OK as well.
            shadowOf(screen).receiveResult(group.intent, Activity.RESULT_OK, null)
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            assertTrue(screen.isFinishing)
        } finally {
            server.stop()
        }
    }
}
