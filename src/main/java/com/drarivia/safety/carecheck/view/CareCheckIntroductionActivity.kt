/*
 * Loads the caller's SSN check status from the "provider/ssnCheck/result" endpoint while a dialog
 * is up, then either sends the user to another screen or builds an intro layout inside
 * R.id.contentPlaceholder. Given a successful result, the companion handleStatusResult stops the
 * screen trace, updates careCheckRefresh and hardGate, caches the status on viewModel, and then
 * opens the paid-basic intro through the payment module or calls showIntroScreen. showIntroScreen
 * tests its branches in a fixed order and passes settled trace statuses to handleSsnTraceStatus.
 * onActivityResult reuses the cached status for request codes 1002 and 1003, and refetches only
 * when no status is cached. hardGate and careCheckRefresh survive recreation through the saved
 * instance state.
 */
package com.drarivia.safety.carecheck.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.app.ActivityCompat
import androidx.lifecycle.viewModelScope
import callbacks.ActivityObserver
import app.AppComponent
import app.resources.StringResources as ServiceStringIds
import carecheck.R
import com.bumptech.glide.c_2
import com.drarivia.android.careview.ui.home.BottomBarHomeActivity
import com.drarivia.safety.carecheck.model.CareCheckStatus
import com.drarivia.safety.carecheck.model.SSNModel
import com.drarivia.sdk.caremodules.PaymentSdkModule
import com.drarivia.sdk.caremodules.UserSession
import app.base.BaseActivity
import analytics.AnalyticsScreen
import formatting.BulletFormatter
import injection.CareCheckInjector
import introflow.IntroClickListener
import introflow.IntroEventCallback
import introflow.LeadsDetailsDialog
import introflow.StatusResultCallback
import com.drarivia.android.careview.ui.home.BottomBarHomeActivity as ViewUtils
import kotlinx.coroutines.launch
import modules.ScreenTracker
import observer.ObserverWrapper
import questionnaire.QuestionnaireSource
import questionnaire.QuestionnaireStep
import screens.SsnScreenLauncher
import app.attribute.result.ServerStatus as ResponseStatus
import analytics.AnalyticsTracker
import tracking.CareCheckAnalytics
import viewmodel.CareCheckFlow
import java.util.Date

class CareCheckIntroductionActivity : BaseActivity() {

    /**
     * Assigned from the injector in onCreate; being lateinit, reading it before then throws.
     */
    private lateinit var checkFlow: CareCheckFlow

    /**
     * Copied from the status in showIntroScreen; when a success relaunch is requested it picks
     * onboarding over the home screen.
     */
    private var fromCalifornia = false
    /**
     * Comes from the intent or saved state and can only be widened to true by handleStatusResult;
     * it blocks back presses and decides between refetch and finish after request 1002.
     */
    private var hardGate = false
    private var refreshSsnTraceStatus = false
    /**
     * Set by handleStatusResult and saved under "is_carecheck_refresh" so a recreated activity
     * keeps it.
     */
    var careCheckRefresh = false

    /**
     * Built on first access, which happens in onCreate after super.onCreate.
     */
    val viewModel by lazy(LeadsDetailsDialog(this))

    private val analytics = AnalyticsTracker.getInstance()
    private val careModules = UserSession.getInstance()
    private val appComponent = AppComponent.instance
    private val careCheckAnalytics = CareCheckAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.default_empty_view)
        setTitle(getString(R.string.carecheck))
        (appComponent.modules().screenTracing as ScreenTracker).startTrace(AnalyticsScreen.CARECHECK_INTRODUCTION)
        checkFlow = CareCheckInjector.component.value.careCheckFlowProvider.get()
        // These LiveData observers use this activity as lifecycle owner, so they stop receiving
        // updates once it is destroyed.
        viewModel.dialogState.observe(this, ActivityObserver(this, 16))
        viewModel.successEvent.observe(this, ObserverWrapper(IntroEventCallback(this, 0), 6))
        viewModel.reEntryEvent.observe(this, ObserverWrapper(IntroEventCallback(this, 1), 6))

        // A first launch reads the gate from the intent; after recreation both flags come from the
        // bundle written by onSaveInstanceState.
        if (savedInstanceState == null) {
            hardGate = intent.getBooleanExtra("hardGate", false)
        } else {
            hardGate = savedInstanceState.getBoolean("hardGate", false)
            careCheckRefresh = savedInstanceState.getBoolean("is_carecheck_refresh", false)
        }

        // Runs on every onCreate, recreation included, so the screen is always rebuilt from a
        // fresh status.
        fetchSsnCheckResult()
    }

    /**
     * Shows the dialog fragment before the load starts so the user sees progress while the status
     * request is in flight.
     */
    fun fetchSsnCheckResult() {
        showDialogFragment()
        viewModel.repository.loadCareCheckStatus(backgroundCareRequestGroup(), "provider/ssnCheck/result")
            .observe(this, ObserverWrapper(StatusResultCallback(this), 6))
    }

    /**
     * Stores the status on the view model first so later activity results can redraw without a
     * network call; the disclosure flag is checked before any routing.
     */
    fun showIntroScreen(careCheckStatus: CareCheckStatus, launchNextPostCareCheckSuccess : Boolean) {
        viewModel.careCheckStatus = careCheckStatus

        // The flag is nullable, so null is treated like false and falls through to routing.
        if(careCheckStatus.showFederalAndStateDisclosure == true){
            setContentView(R.layout.activity_carecheck_intro)
            setOnScreenLoadAmplitudeEvent("Screen Viewed")
            hideNavigationIcon()
            hideActionBar()
            LayoutInflater.from(this).inflate(R.layout.carecheck_refresh_fcra_only, findViewById(R.id.contentPlaceholder), true)
            // Puts the FCRA content between 30% and 80% of the screen height.
            findViewById<Guideline>(R.id.topGuide).setGuidelinePercent(0.3f)
            findViewById<Guideline>(R.id.bottomGuide).setGuidelinePercent(0.8f)
            findViewById<TextView>(R.id.learnMoreLink).visibility = View.GONE
            findViewById<TextView>(R.id.nextCta).setOnClickListener(IntroClickListener(this, 2))
        }else {
            // Branch order matters: an existing check wins over a disabled or underage status, and
            // each exit calls finishAffinity so back cannot return to this task.
            if (careCheckStatus.careCheckExists) {

                startActivity(Intent(this, AlreadyCareCheckBadge::class.java))

                ActivityCompat.finishAffinity(this)

            } else if (careCheckStatus.enabled == false) {
                // Only an explicit false takes this branch; a null enabled value continues to the
                // underage check.
                BottomBarHomeActivity.launch(0, this, "Home")

                ActivityCompat.finishAffinity(this)

            } else if (careCheckStatus.underageProvider) {

                SsnScreenLauncher.openFullScreen(true, this, R.layout.prevent_teen_provider)

                ActivityCompat.finishAffinity(this)

            } else {
                // A settled trace status skips the intro: "VERIFIED" hands off, while "PENDING",
                // "FAILED", a blank value or an empty response fall through to the intro layout.
                if (!careCheckStatus.isResponseEmpty &&
                    !careCheckStatus.ssnTraceStatus.isNullOrBlank() &&
                    careCheckStatus.ssnTraceStatus != "FAILED" &&
                    careCheckStatus.ssnTraceStatus != "PENDING"
                ) {
                    // The Boolean result is ignored, and the return means an unmatched status such
                    // as "UNKNOWN" leaves the current layout on screen.
                    handleSsnTraceStatus(careCheckStatus.ssnTraceStatus, careCheckStatus.hardGated, launchNextPostCareCheckSuccess)
                    return
                }

                fromCalifornia = careCheckStatus.fromCalifornia
                refreshSsnTraceStatus = careCheckStatus.refreshSSNTraceStatus
                // When a success relaunch is requested no layout is built: California users go to
                // onboarding, others to home with the care-check flow flag.
                if (launchNextPostCareCheckSuccess) {
                    if (fromCalifornia) {
                        appComponent.modules().onboardingFlow.startViewpagerActivityAfterSsn(this)
                    } else {
                        val nextIntent = Intent(this, ViewUtils::class.java)
                        nextIntent.putExtra("launchedFrom",  null as? String)
                        nextIntent.putExtra("shouldShowCareCheckFlow", true)
                        startActivity(nextIntent)
                    }
                } else {
                    setContentView(R.layout.activity_carecheck_intro)
                    setOnScreenLoadAmplitudeEvent("Screen Viewed")
                    hideNavigationIcon()
                    hideActionBar()
                    analytics.trackLandingEvent("SSN Landing Page Impression", "", "", hardGate)
                    // Premium members get a bullet list built from a string array; others get the
                    // basic layout with its learn-more link hidden.
                    if ((careModules as UserSession).isPremiumMember()) {
                        val group = findViewById<ViewGroup>(R.id.contentPlaceholder)
                        // Clears the placeholder so the premium layout replaces its content
                        // instead of stacking on it.
                        group.removeAllViews()
                        val view = LayoutInflater.from(this).inflate(R.layout.carecheck_intro_premium, group, true)
                        val bulletView = view.findViewById<TextView>(R.id.carecheck_premium_bullet)
                        val benefits = resources.getStringArray(R.array.carecheck_premium_hardgate_benefits)
                        bulletView.text = BulletFormatter.format(benefits.toList())
                    } else {
                        LayoutInflater.from(this).inflate(R.layout.carecheck_intro_basic, findViewById(R.id.contentPlaceholder), true)
                        findViewById<Guideline>(R.id.topGuide).setGuidelinePercent(0.3f)
                        findViewById<Guideline>(R.id.bottomGuide).setGuidelinePercent(0.8f)
                        findViewById<TextView>(R.id.learnMoreLink).visibility = View.GONE
                    }
                    // Both listeners are attached in both branches, including the basic layout
                    // where the link is hidden.
                    findViewById<TextView>(R.id.nextCta).setOnClickListener(IntroClickListener(this, 0))
                    findViewById<TextView>(R.id.learnMoreLink).setOnClickListener(IntroClickListener(this, 1))
                }
            }
        }
    }

    /**
     * Returns true when the status matched a handled case and false for null, empty or unknown
     * values, with no side effects in those cases.
     */
    fun handleSsnTraceStatus(
        ssnTraceStatus: String?,
        hardGated: Boolean?,
        launchNextPostCareCheckSuccess: Boolean
    ) :Boolean {
        if(ssnTraceStatus.isNullOrEmpty()){
            return false
        }
        when (ssnTraceStatus) {
            "VERIFIED" ->{
                // A hard-gated verified user gets the care check created on the view model's scope
                // with loading shown; others see the success screen and the task is cleared.
                if(hardGated==true){
                    viewModel.isLoading.setValue(true)
                    viewModel.viewModelScope.launch { viewModel.createCareCheck() }
                }else {
                    SSNSuccessActivity.start(this, true)
                    ActivityCompat.finishAffinity(this)
                }
            }
            "COLLECT_QUESTIONNAIRE" -> {
                appComponent.modules().onboardingFlow.launchQuestionnaire(this, QuestionnaireSource.NONE, QuestionnaireStep.NONE)
            }
            "THROTTLED" -> {
                if(launchNextPostCareCheckSuccess) {
                    // Reads the cached status with a null check so a missing status yields false.
                    fromCalifornia = viewModel.careCheckStatus!=null && viewModel.careCheckStatus!!.fromCalifornia
                }
                SsnScreenLauncher.openFullScreen(true, this, R.layout.ssn_error2)
                ActivityCompat.finishAffinity(this)
            }
            "CREATE" -> {
                // Unlike "VERIFIED", creation here does not depend on the hard-gate flag.
                viewModel.isLoading.setValue(true)
                viewModel.viewModelScope.launch { viewModel.createCareCheck() }
            }
            else -> return false
        }
        return true
    }

    override fun onStart() {
        // The shared timestamp is refreshed on start and restart and cleared after a back press.
        BaseActivity.lastBackPressTime = Date()
        super.onStart()
    }

    override fun onRestart() {
        BaseActivity.lastBackPressTime = Date()
        super.onRestart()
    }

    override fun onBackPressed() {
        // A hard-gated user cannot leave with back, and the timestamp is left untouched.
        if (hardGate) return
        super.onBackPressed()
        BaseActivity.lastBackPressTime = null
    }

    /**
     * Code 1000 with RESULT_OK opens home with the care-check flow; 1002 and 1003 redraw from the
     * cached status, or refetch when none is cached.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            BaseActivity.lastBackPressTime = Date()
            val nextIntent = Intent(this, ViewUtils::class.java)
            nextIntent.putExtra("launchedFrom",  null as? String)
            nextIntent.putExtra("shouldShowCareCheckFlow", true)
            startActivity(nextIntent)
        }else if(requestCode == 1002){
            var isStatusFetched = false
            // Result 7000 marks the cached status as paid basic and redraws with
            // launchNextPostCareCheckSuccess false, so the intro layout is shown instead of moving
            // on.
            if(resultCode == 7000){
                val freshCareCheckStatus = viewModel.careCheckStatus
                freshCareCheckStatus?.let {
                    it.paidBasic = true
                    showIntroScreen(it,false)
                    isStatusFetched = true
                }
                if(!isStatusFetched)
                    fetchSsnCheckResult()
            }
            else{
                // Any other result code refetches for hard-gated users and closes the screen for
                // everyone else.
                if(hardGate)
                    fetchSsnCheckResult()
                else
                    finish()
            }

        }else if(requestCode == 1003 && resultCode == Activity.RESULT_OK){
            var isStatusFetched = false
            val freshCareCheckStatus = viewModel.careCheckStatus
            freshCareCheckStatus?.let {
                // Clearing the flag makes showIntroScreen skip the FCRA-only layout and continue
                // to the routing branches.
                it.showFederalAndStateDisclosure = false
                showIntroScreen(it,false)
                isStatusFetched = true
            }
            if(!isStatusFetched)
                fetchSsnCheckResult()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Keys match those read in onCreate.
        outState.putBoolean("hardGate", hardGate)
        outState.putBoolean("is_carecheck_refresh", careCheckRefresh)
        super.onSaveInstanceState(outState)
    }

    companion object {

        @JvmStatic
        fun handleStatusResult(activity: CareCheckIntroductionActivity, result: SSNModel.CareCheckStatusResult, launchNextPostCareCheckSuccess : Boolean) {
            if (result.code == ResponseStatus.OK && result.careCheckStatus != null) {

                (activity.appComponent.modules().screenTracing as ScreenTracker).stopTrace()

                // True if either the disclosure flag or the paid-basic refresh flag is true; a
                // null at any level counts as false.
                activity.careCheckRefresh = result.careCheckStatus?.showFederalAndStateDisclosure == true
                    || result.careCheckStatus?.paidBasicDetails?.careCheckRefresh == true

                // Only widens the gate: intent false with status hardGated true gives true, and a
                // true from the intent is never reset.
                activity.hardGate = activity.hardGate || result.careCheckStatus?.hardGated == true

                val careCheckStatus = result.careCheckStatus
                if (careCheckStatus != null) {
                    activity.viewModel.careCheckStatus = careCheckStatus

                    val paidBasicDetails = careCheckStatus.paidBasicDetails
                    // The paid-basic intro opens only when details exist, the user is neither paid
                    // basic nor featured, and the feature is enabled; for example, a featured user
                    // always gets showIntroScreen.
                    if (paidBasicDetails != null && !careCheckStatus.paidBasic && !careCheckStatus.featured && paidBasicDetails.paidBasicFeatureEnabled) {
                        (activity.appComponent.modules().paymentNavigator as PaymentSdkModule)
                            .openPaidBasicIntroScreen(activity, paidBasicDetails, activity.hardGate)
                    }
                    else {
                        activity.showIntroScreen(careCheckStatus, launchNextPostCareCheckSuccess)
                    }
                }

            } else {
                (activity.appComponent.modules().screenTracing as ScreenTracker).cancelTrace()
                c_2.showAlert(activity, activity.getString(ServiceStringIds.message_error), result.error)
            }
        }

    }
}
