package com.drarivia.verification.ebureau.pages

import android.os.Bundle
import androidx.lifecycle.Observer
import app.main.ViewIds
import com.drarivia.verification.ebureau.service.KBAQuestionnaireService
import com.drarivia.visitor.ui.ebureau.KBAActivity

/**
 * Shows the question at index of the questionnaire once fetched, as the KBA screen's page (tag KBAFragment_<index>),
 * and gives the screen the number of questions and a place for each answer.
 */
class QuestionObserver(private val activity: KBAActivity, private val index: Int) :
    Observer<KBAQuestionnaireService.Questionnaire?> {
    override fun onChanged(value: KBAQuestionnaireService.Questionnaire?) {
        val question = value?.questions?.getOrNull(index) ?: return
        activity.totalQuestions = value.questions.size
        if (activity.answersSelected == null) {
            activity.answersSelected = Array(value.questions.size) { "" }
        }
        val fragment = KBAFragment()
        fragment.arguments = Bundle().apply {
            putString("question", question.text)
            putStringArray("answer", question.answers.toTypedArray())
            putInt("total_questions", value.questions.size)
            putInt("index", index)
            putBoolean("show_care_check_icon_flow", activity.intent.getBooleanExtra("shouldShowCareCheckIconFlow", false))
        }
        activity.supportFragmentManager.beginTransaction()
            .replace(ViewIds.frame_layout, fragment, "KBAFragment_$index")
            .commit()
    }
}
