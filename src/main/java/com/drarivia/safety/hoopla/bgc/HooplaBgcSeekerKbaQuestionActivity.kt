/*
 * Shows a list of identity questions, each as a group of radio answers, and stores the chosen
 * answer text back into each question object before asking the view model to validate. onCreate
 * takes the factory from the component holder, and only then touches the lazily built view model.
 * Each emission of loadQuestions rebuilds the question views. The continue button stays disabled
 * until some answer is checked. A click copies the selections into the question objects held as
 * tags on each radio group, then calls validateAnswers.
 */
package com.drarivia.safety.hoopla.bgc

import handlers.BackHandler as CareUIActivityLifeCycleCalls
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.drarivia.patternlib.hoopla.HooplaRadioButton
import com.drarivia.patternlib.hoopla.StepProgressBar
import com.drarivia.sdk.caremodules.BackgroundCheck
import com.drarivia.sdk.careui.common.ModeClickListener
import app.base.BaseActivity as ActionBarHost
import styles.ProfileComponentFactory
import components.BgcDependencies as BgcComponentHolder
import viewmodel.HooplaBgcSeekerKbaQuestionViewModel
import viewmodel.HooplaBgcSeekerKbaVMFactory

class HooplaBgcSeekerKbaQuestionActivity : ActionBarHost() {

    lateinit var factory: HooplaBgcSeekerKbaVMFactory
    lateinit var commonUi: ModeClickListener
    private val lifeCycleCalls = CareUIActivityLifeCycleCalls(this, 4)
    private val themeName = "HooplaTheme.FreshBackdrop"

    /**
     * Building the view model reads factory, so it must first be accessed after onCreate assigns
     * factory; touching it earlier throws for the uninitialised lateinit.
     */
    val viewModel: HooplaBgcSeekerKbaQuestionViewModel by lazy {
        factory.create(HooplaBgcSeekerKbaQuestionViewModel::class.java)
    }

    private val titleView by lazy {
        findViewById<TextView>(R.id.tvHeader)
    }

    private val subHeaderView by lazy {
        findViewById<TextView>(R.id.tvSubHeader)
    }

    private val continueButton by lazy {
        findViewById<TextView>(R.id.tvButton)
    }

    private val progressBar by lazy {
        findViewById<StepProgressBar>(R.id.stepProgress)
    }

    private val questionsContainer by lazy {
        findViewById<LinearLayout>(R.id.llQuestions)
    }

    private val backButton by lazy {
        findViewById<ImageView>(R.id.ivBack)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        factory = BgcComponentHolder.component.value.seekerKbaFactoryProvider.get()
        setTheme(ProfileComponentFactory.getThemeResId(themeName))

        lifeCycleCalls.init(this)
        // The observer ignores the emitted value and redraws from viewModel.questionList, so each
        // emission fully replaces the shown questions.
        viewModel.loadQuestions().observe(this, Observer {
            renderQuestions()
        })

        titleView.text = getString(R.string.confirm_your_identity)
        subHeaderView.text = getString(R.string.kba_sub_header)
        continueButton.setOnClickListener {
            // Answers are copied into the question objects before validateAnswers is called, so
            // the view model sees the current selections.
            collectSelectedAnswers()
            viewModel.validateAnswers()
        }
        progressBar.setCurrentValue(3)

        viewModel.showProgress.observe(this, Observer {
            commonUi.animateModeCircularProgress(it)
        })
        // This runs before any question is rendered, and only a radio check in renderQuestions
        // turns the button back on; redrawing never disables it again.
        continueButton.isEnabled = false

        viewModel.loadIntentData(intent)

        backButton.setOnClickListener {
            finish()
        }
    }

    /**
     * Expects each container child to be the RelativeLayout built by renderQuestions, with a
     * RadioGroup tagged with its KBAQuestion. For example, with answers ["A","B","C"] and the
     * second one picked, the checked id is 1, so selectedAnswer becomes "B".
     */
    fun collectSelectedAnswers() {
        val llQuestions = findViewById<LinearLayout>(R.id.llQuestions)
        for (i in 0 until llQuestions.childCount) {
            val childAt = llQuestions.getChildAt(i)
            val group = (childAt as RelativeLayout).findViewById<RadioGroup>(
                R.id.group
            )
            val selectedId = group.checkedRadioButtonId
            val kbaQuestion = group.tag as BackgroundCheck.KBAQuestion
            // A group with nothing checked reports -1 and keeps its earlier selectedAnswer. Button
            // ids start at 0, so the first answer still passes this test.
            if (selectedId > -1) {
                kbaQuestion.selectedAnswer =
                    group.findViewById<HooplaRadioButton>(selectedId).text.toString()
            }
        }
    }

    fun renderQuestions() {
        // The container is cleared first so that repeated emissions don't stack copies. A null
        // questionList or questions list leaves it empty.
        questionsContainer.removeAllViews()
        viewModel.questionList?.questions?.forEach { question ->
            val group = LayoutInflater.from(this)
                .inflate(R.layout.hoopla_bgc_kba_group, null) as RelativeLayout
            val title = group.findViewById<TextView>(R.id.title)
            val radioGroup = group.findViewById<RadioGroup>(
                R.id.group
            )
            // A check in any one group enables the button; the other groups are not looked at
            // here.
            radioGroup.setOnCheckedChangeListener { _, _ ->
                continueButton.isEnabled = true
            }
            title.text = question.text

            // The tag carries the question object itself, which collectSelectedAnswers casts back
            // and writes into.
            radioGroup.tag = question

            // each answer button gets its position as id
            question.answers.forEachIndexed { i, s ->
                val button = LayoutInflater.from(this)
                    .inflate(R.layout.hoopla_bgc_kba_button, null) as HooplaRadioButton
                button.text = s
                // The id is the answer's index within its own group, and it is looked up only
                // inside that group.
                button.id = i

                radioGroup.addView(button, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }

            questionsContainer.addView(group, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

}
