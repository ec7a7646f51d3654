package com.drarivia.verification.kba

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drarivia.verification.ebureau.pages.QuestionnaireResult
import com.drarivia.verification.ebureau.service.KBAQuestionnaireService

/** The knowledge questions of the identity check: the questionnaire once fetched, and the answers' result. */
class KBAViewModel(private val service: KBAQuestionnaireService) : ViewModel() {
    /** Set when the check runs for the account's general information (Flow.GI_UPDATE). */
    var isGiUpdate = false

    /** The questionnaire once fetched; null before. */
    var questionnaire: KBAQuestionnaireService.Questionnaire? = null

    /** Fetches the questionnaire; null when the server refuses. */
    fun fetchQuestionnaire(): LiveData<KBAQuestionnaireService.Questionnaire?> {
        val live = MutableLiveData<KBAQuestionnaireService.Questionnaire?>()
        service.fetchQuestionnaire { fetched, _ ->
            questionnaire = fetched
            live.value = fetched
        }
        return live
    }

    /** The questionnaire, as the Hoopla KBA screen asks for it. */
    fun getQuestions() = fetchQuestionnaire()

    /** The answers sent, as the Hoopla KBA screen sends them. */
    fun postQuestionnaire(answers: Array<String>) = postAnswers(answers)

    fun postAnswers(answers: Array<String>): LiveData<QuestionnaireResult> {
        val live = MutableLiveData<QuestionnaireResult>()
        service.postAnswers(answers) { passed, message -> live.value = QuestionnaireResult(passed, message) }
        return live
    }
}
