/*
 * Runs the identity-question step of the background check. loadQuestions fetches the questions,
 * keeps them in questionList and publishes them on a new LiveData. validateAnswers posts each
 * question's chosen answer position and, on an OK status, starts the plan screen with the extras
 * saved by loadIntentData. loadIntentData has to run first, or the plan screen starts without
 * extras. A failed status on either request shows the server's message in a long toast.
 */
package viewmodel

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.AppComponent
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import com.drarivia.sdk.caremodules.BackgroundCheck
import com.drarivia.sdk.caremodules.KnowledgeQuestions
import org.json.JSONArray
import org.json.JSONObject

/**
 * The Hoopla background check's identity questions (step 3): asks the server for them, sends the checked answers'
 * positions, and on a match goes on to the plan choice with the screen's extras; a refusal shows the server's message.
 */
class HooplaBgcSeekerKbaQuestionViewModel : ViewModel() {
    var questionList: KnowledgeQuestions? = null
    val showProgress = MutableLiveData<Boolean>()
    /**
     * Null until loadIntentData runs.
     */
    private var extras: Bundle? = null

    fun loadIntentData(intent: Intent) {
        extras = intent.extras
    }

    fun loadQuestions(): LiveData<KnowledgeQuestions> {
        val loaded = MutableLiveData<KnowledgeQuestions>()
        ServerRequest("backgroundcheck/identity/knowledgeQuestions", 1).send(RequestQueue()) { json, status, _, message ->
            if (status != ServerStatus.OK) return@send tell(message)
            val asked = KnowledgeQuestions.fromJson(json.optJSONObject("data") ?: json)
            // Each question is wrapped as a KBAQuestion so validateAnswers can read its
            // selectedAnswer.
            questionList = KnowledgeQuestions().apply { asked.questions.mapTo(questions) { BackgroundCheck.KBAQuestion(it) } }
            loaded.value = questionList
        }
        return loaded
    }

    fun validateAnswers() {
        val answers = JSONArray()
        // Positions follow question order. A selected answer that is not in its question's list is
        // sent as -1.
        questionList?.questions?.forEach { answers.put(it.answers.indexOf((it as BackgroundCheck.KBAQuestion).selectedAnswer)) }
        val request = ServerRequest("backgroundcheck/identity/knowledgeQuestions", 0)
        request.requestBody = JSONObject().put("answers", answers).toString()
        showProgress.value = true
        request.send(RequestQueue()) { _, status, _, message ->
            showProgress.value = false
            if (status != ServerStatus.OK) return@send tell(message)
            // The start goes through AppComponent.instance rather than a screen, with
            // FLAG_ACTIVITY_NEW_TASK added to the intent.
            val context = AppComponent.instance
            val next = Intent().setClassName(context, "com.drarivia.safety.hoopla.bgc.HooplaBgcSelectPlanActivity")
            extras?.let { next.putExtras(it) }
            context.startActivity(next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    private fun tell(message: String?) {
        Toast.makeText(AppComponent.instance, message, Toast.LENGTH_LONG).show()
    }
}
