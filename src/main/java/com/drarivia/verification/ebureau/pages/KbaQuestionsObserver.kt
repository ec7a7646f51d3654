package com.drarivia.verification.ebureau.pages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import app.main.LayoutIds
import app.main.ViewIds
import app.main.databinding.KbaQuestionHooplaBinding
import com.drarivia.patternlib.CareRadioButton
import com.drarivia.verification.ebureau.service.KBAQuestionnaireService
import com.drarivia.visitor.ui.ebureau.HooplaKBAActivity

/**
 * Lists every question of the questionnaire once fetched on the Hoopla KBA screen, each with its answers, and gives the
 * screen the number of questions and a place for each answer.
 */
class KbaQuestionsObserver<T : KBAQuestionnaireService.Questionnaire?>(private val activity: HooplaKBAActivity) : Observer<T> {
    override fun onChanged(value: T) {
        val questions = value?.questions ?: return
        val container = activity.findViewById<ViewGroup>(ViewIds.kba_questions)
        for (question in questions) {
            val view = LayoutInflater.from(activity).inflate(LayoutIds.kba_question_hoopla, container, false)
            val binding = KbaQuestionHooplaBinding(view)
            (binding.question as TextView).text = question.text
            for (answer in question.answers) {
                binding.answersRadioGroup.addView(CareRadioButton(activity, answer, false, 0, 0).apply { id = View.generateViewId() })
            }
            container.addView(view)
            activity.questionBindings.add(binding)
        }
        activity.totalQuestions = questions.size
        activity.answersSelected = Array(questions.size) { "" }
    }
}
