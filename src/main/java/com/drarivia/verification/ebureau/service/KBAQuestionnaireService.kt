package com.drarivia.verification.ebureau.service

import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import network.ApiRequest
import org.json.JSONArray
import org.json.JSONObject

/**
 * The identity check's knowledge questions (ebureau/kba/questions, the stand-in's own name, as the code doesn't name
 * the call) and the answers chosen (ebureau/kba/answers).
 */
class KBAQuestionnaireService {
    class Question(val text: String, val answers: List<String>)

    class Questionnaire(val questions: List<Question>)

    /** Hears the questionnaire, or null with the server's message. */
    fun fetchQuestionnaire(callback: (Questionnaire?, String?) -> Unit) {
        ApiRequest("ebureau/kba/questions", 1).send(ResponseCallback { json, status, _, message ->
            val list = json?.optJSONObject("data")?.optJSONArray("questions")
            if (status != ServerStatus.OK || list == null) {
                callback(null, message)
                return@ResponseCallback
            }
            val questions = (0 until list.length()).map { i ->
                val question = list.getJSONObject(i)
                val answers = question.getJSONArray("answers")
                Question(question.getString("text"), (0 until answers.length()).map { answers.getString(it) })
            }
            callback(Questionnaire(questions), null)
        })
    }

    /** Sends the answer chosen for each question, in order; hears whether they were taken and the server's message. */
    fun postAnswers(answers: Array<String>, callback: (Boolean, String?) -> Unit) {
        val request = ApiRequest("ebureau/kba/answers", 0)
        request.request.requestBody = JSONObject().put("answers", JSONArray(answers.toList())).toString()
        request.send(ResponseCallback { _, status, _, message -> callback(status == ServerStatus.OK, message) })
    }
}
