/*
 * Runs a knowledge-based questionnaire, showing one question per fragment. On a fresh start
 * setUpViews fetches the questionnaire; after recreation it restores the answers, the question
 * count and the position from saved state. Each Next press reads the checked option from the
 * current KBAFragment and stores it in answersSelected at questionIndex. On the last question it
 * posts all answers; otherwise it advances and swaps in the next question fragment. questionIndex,
 * totalQuestions and answersSelected are shared with the observers that receive this activity and
 * with saved state, so they must stay consistent across those paths.
 */
package com.drarivia.visitor.ui.ebureau

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.resources.AnimationIds as AnimRes
import app.main.LayoutIds
import app.main.ViewIds
import com.drarivia.databinding.KbaQuestionBinding
import com.drarivia.sdk.general.Flow
import analytics.AnalyticsTracker
import app.core.util.DateUtil
import com.drarivia.verification.ebureau.pages.EBureauBaseActivity
import com.drarivia.verification.ebureau.pages.KBAFragment
import com.drarivia.verification.ebureau.pages.QuestionObserver
import com.drarivia.verification.ebureau.pages.QuestionnaireResult
import com.drarivia.verification.ebureau.pages.QuestionnaireResultConsumer
import com.drarivia.verification.ebureau.service.KBAQuestionnaireService
import com.drarivia.verification.kba.KBAViewModel
import com.drarivia.verification.kba.KBAViewModelFactory
import androidx.lifecycle.Observer

open class KBAActivity : EBureauBaseActivity() {

    /**
     * Read from the intent on a fresh start, then passed to analytics events and to each question
     * fragment's arguments.
     */
    @JvmField var shouldShowCareCheckIconFlow = false
    private lateinit var binding: KbaQuestionBinding

    /**
     * Writes go through ?.set and are skipped while this is null; once set, its length must cover
     * every index up to totalQuestions - 1, or set throws.
     */
    @JvmField var answersSelected: Array<String>? = null
    private val questionnaireService by lazy { KBAQuestionnaireService() }
    private val viewModelFactory by lazy { KBAViewModelFactory(questionnaireService) }
    /**
     * Lazy, so the factory and its questionnaire service are created on first access, which
     * happens in onCreate.
     */
    val viewModel: KBAViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(KBAViewModel::class.java)
    }
    /**
     * Assigned in onCreate, before any Next press can submit answers to it.
     */
    lateinit var postQuestionnaireResult: Observer<QuestionnaireResult>
    /**
     * Marks the last question: with 3 questions, the press at index 2 submits instead of
     * advancing.
     */
    @JvmField var totalQuestions = 0
    private var questionIndex = 0
    private var kbaFragment: KBAFragment? = null

    /**
     * Evaluated once at construction while questionIndex is 0, so it stays "KBAFragment_0"; every
     * lookup and replace uses this same tag.
     */
    private var fragmentTag: String = "KBAFragment_$questionIndex"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        postQuestionnaireResult = QuestionnaireResultConsumer(this)
        viewModel.isGiUpdate = intent.extras?.let { it.getSerializable("flow") as? Flow } == Flow.GI_UPDATE

        setUpViews(savedInstanceState)
    }


    open fun setUpViews(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.inflate(layoutInflater, LayoutIds.kba_question_activity, null, false)
        setContentView(binding.root)

        binding.backButton.setOnClickListener { onBackPressed() }
        binding.nextButton.setOnClickListener { onNextPress() }

        // On recreation the fragment manager restores the shown fragment itself, so only the
        // fields are reloaded here and nothing is fetched again.
        if (savedInstanceState == null) {

            shouldShowCareCheckIconFlow = intent.getBooleanExtra("shouldShowCareCheckIconFlow", false)

            viewModel.fetchQuestionnaire().observe(this, QuestionObserver (this,0))
        } else {
            answersSelected = savedInstanceState.getStringArray("answersSelected")
            totalQuestions = savedInstanceState.getInt("totalQuestions")
            shouldShowCareCheckIconFlow = savedInstanceState.getBoolean("shouldShowCareCheckIconFlow", false)
            questionIndex = savedInstanceState.getInt("index")
        }
    }

    private fun onNextPress() {
        // tracking CTA click event
        AnalyticsTracker.getInstance().trackEvent(
                "KBA",
                "page_number",
                (questionIndex + 1).toString(),
                "cta_clicked",
                "Next",
                shouldShowCareCheckIconFlow
        )

        // A KBAFragment must exist under fragmentTag; the non-null cast throws if none is found.
        kbaFragment = supportFragmentManager.findFragmentByTag(fragmentTag) as KBAFragment
        val radioGroup = kbaFragment!!.radioGroup
        val radioBtnId = radioGroup.checkedRadioButtonId
        // An id of -1 means no option is checked, so a dialog is shown and nothing is recorded.
        if (radioBtnId == -1) {
            DateUtil.showDialog("", "Please choose an option", this)
            return
        }
        val selectedOption = radioGroup.checkedRadioButtonLabel
        val previousIndex = questionIndex
        if (previousIndex == -1) {
            return
        }
        answersSelected?.set(previousIndex, selectedOption)
        // With totalQuestions = 5, the press at index 4 submits all answers. observeForever keeps
        // postQuestionnaireResult attached regardless of this activity's lifecycle.
        if (previousIndex == totalQuestions - 1)
        // Last question answered: submit all answers.
        {
            answersSelected?.let { viewModel.postAnswers(it).observeForever(postQuestionnaireResult) }
            return
        }
        // The index is advanced before the fragment is built. A null fragment means the view model
        // holds no questionnaire yet, so it is fetched again and QuestionObserver is given the new
        // index.
        questionIndex += 1
        val fragment = createQuestionFragment(questionIndex)
        if (fragment == null) {
            viewModel.fetchQuestionnaire().observe(this, QuestionObserver(this, questionIndex))
        } else {
            val transaction = supportFragmentManager.beginTransaction()
            // The new question slides in from the right while the old one slides out to the left.
            transaction.setCustomAnimations(AnimRes.activity_slide_in_right, AnimRes.activity_slide_out_left)
            transaction.replace(ViewIds.frame_layout, fragment, fragmentTag)
            transaction.commit()
        }
    }

    /**
     * These keys must match the ones read back in setUpViews; "index" restores questionIndex.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("shouldShowCareCheckIconFlow", shouldShowCareCheckIconFlow)
        outState.putStringArray("answersSelected", answersSelected)
        outState.putInt("totalQuestions", totalQuestions)
        outState.putInt("index", questionIndex)
        super.onSaveInstanceState(outState)
    }

    /**
     * Builds a KBAFragment from the view model's questionnaire, or returns null when there is
     * none. Index must lie within the question list, or the lookup throws.
     */
    private fun createQuestionFragment(index: Int): Fragment? {
        val questionnaire = viewModel.questionnaire
        if (questionnaire != null) {
            val question = questionnaire!!.questions.get(index).text
            val answers = questionnaire!!.questions[index].answers
            val questionCount = questionnaire!!.questions.size
            val fragment = KBAFragment()
            fragment.arguments = Bundle().apply {
                putString("question", question)
                putStringArray("answer", answers.toTypedArray())
                putInt("total_questions", questionCount)
                putInt("index", index)
                putBoolean("show_care_check_icon_flow", shouldShowCareCheckIconFlow)
            }
            return fragment
        }
        return null
    }

}
