/*
 * Shows one job's details to a provider, either full-screen or as a bottom sheet chosen by an
 * intent extra, and hosts the job-details fragment. onCreate picks the layout, seeds the view
 * model from the launching intent on first creation or from the saved bundle on recreation, wires
 * LiveData observers and installs the fragment; onSaveInstanceState writes the same keys that the
 * restore branch reads. The view model then drives the screen through events: loading state swaps
 * the edit controls for a Lottie animation, an enabled apply button opens the apply deep link, a
 * navigation event starts a screen for result, and a close event finishes with RESULT_OK. The
 * awaitingApplyResult flag on the view model gates the deep link and that launch; onActivityResult
 * sets it after the LOGIN_REQUEST_CODE result and clears it after a successful apply.
 */
package com.drarivia.prematch.ui.hoopla

import analytics.AnalyticsScreen
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.AppComponent
import com.airbnb.lottie.LottieAnimationView
import com.drarivia.common.ui.HooplaNotificationDialog
import com.drarivia.patternlib.DrawableIds as DrawableRes
import com.drarivia.sdk.caremodules.provider.ProviderProfile
import app.base.BaseActivity
import com.drarivia.sdk.models.JobDetails
import app.res.StringResources as StringRes
import fk.IdRes2
import fk.LayoutRes2
import fk.StringRes2
import jw.TypesUtil
import jobdetails.HooplaProviderJobDetailsFragment
import observers.LiveDataObserver
import org.json.JSONObject
import javax.inject.Provider
import app.ui.resources.StyleRes as BucThemes
import analytics.AnalyticsTracker
import kl.HooplaJobViewState
import kl.HooplaSeekerJobViewModel
import java.util.HashSet
import java.util.Objects

class HooplaProviderViewJobActivity : BaseActivity() {

    companion object {
        /**
         * Request codes let onActivityResult tell the two results apart: 1000 is treated as the
         * apply result and 2000 as the result of the screen started from onNavigationEvent.
         */
        private const val APPLY_REQUEST_CODE = 1000
        private const val LOGIN_REQUEST_CODE = 2000
    }

    private val tracker = AppComponent.instance
    /**
     * Lazy, so the ViewModelProvider lookup happens on first access inside onCreate; the instance
     * is scoped to this activity, and its fields are also rebuilt from the saved bundle when the
     * activity is recreated.
     */
    val viewModel: HooplaSeekerJobViewModel by lazy {
        ViewModelProvider(this)[HooplaSeekerJobViewModel::class.java]
    }
    /**
     * Set once in onCreate from the component's view-state provider; the menu handlers check it
     * for null before reading isAuthenticated.
     */
    private var dataProvider: HooplaJobViewState? = null
    /**
     * Read once from the intent; it decides the layout, whether the close or the more button is
     * wired, and how navigateBack leaves the screen.
     */
    private var showAsBottomSheet = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(BucThemes.HooplaTheme)
        showAsBottomSheet = intent.getBooleanExtra("showAsBottomSheet", false)
        if (showAsBottomSheet) {
            setContentView(LayoutRes2.hoopla_view_job_activity_bottom_sheet, false, false)
        } else {
            setContentView(LayoutRes2.hoopla_view_job_activity, false, false)
        }
        (tracker.component().analyticsHub as AnalyticsTracker).trackScreen(AnalyticsScreen.PROVIDER_JOB_DETAILS)
        val toolBar = findViewById<Toolbar>(IdRes2.tool_bar)
        toolBar.visibility = View.INVISIBLE
        setTitle("")
        toolBar.title = ""
        val tollbarTitle = toolBar.findViewById<TextView>(IdRes2.tool_bar_title)
        tollbarTitle.visibility = View.INVISIBLE
        // The "more" button only exists outside the bottom sheet; the bottom sheet shows a close button instead.
        val moreButton: ImageView?
        if (showAsBottomSheet) {
            val close = toolBar.findViewById<ImageView>(IdRes2.close)
            if (close != null) {
                close.visibility = View.VISIBLE
                close.setOnClickListener {
                    finish()
                }
            }
            moreButton = null
        } else {
            moreButton = toolBar.findViewById(IdRes2.more)
            if (moreButton != null) moreButton.visibility = View.INVISIBLE
        }
        // Both casts are unchecked at this point, so a provider returning another type throws
        // ClassCastException here in onCreate.
        dataProvider = (TypesUtil.getComponent().viewStateProvider as Provider<*>).get() as HooplaJobViewState

        // setup the view model observers.
        viewModel.applyEvent
            .observe(this, LiveDataObserver(this::onApplyButtonEnabled))
        // Observers are registered before the view model is seeded below; LiveData only delivers
        // to them once this activity is at least started, so values set during seeding are not
        // missed.
        viewModel.applyErrorEvent
            .observe(this, LiveDataObserver(this::onApplyToJobFailed))
        viewModel.loadingState
            .observe(this, LiveDataObserver(this::onLoadingState))
        viewModel.navigateEvent
            .observe(this, LiveDataObserver(this::onNavigationEvent))
        viewModel.toastEvent
            .observe(this, LiveDataObserver(this::onToastEvent))

        /*
         * If we are restoring from a saved instance, retrieve the state we had.
         */
        if (savedInstanceState == null) {
            // A missing extra yields -1, which the check further down turns into an error dialog
            // instead of loading the job.
            viewModel.jobId = intent.getLongExtra("jobId", -1)
            viewModel.jobMatchInvitationId = intent.getStringExtra("jobMatchInvitationId")
            viewModel.restoredFromState = false
            // A fresh launch starts out awaiting an apply result; the restore branch sets this to
            // false, so a recreated screen does not reopen the apply flow on its own.
            viewModel.awaitingApplyResult = true

            viewModel.proceedToApplyToJob = intent.getBooleanExtra("proceedToApplyToJob", false)
            // Null is mapped to an empty string so navigateBack can compare it against the
            // screen-name constants directly.
            viewModel.sourceScreenName = intent.getStringExtra("sourceScreenName") ?: ""
            val jobDetailsStr = intent.getStringExtra("viewJobDetails")
            jobDetailsStr?.let {
                // JSONObject throws JSONException on a malformed string, which would abort
                // onCreate.
                viewModel.jobDetails = JobDetails(JSONObject(it))
            }
        } else {
            // getLong returns 0 when the key is absent, which happens when jobId was null at save
            // time, so a restored screen never hits the -1 error path.
            viewModel.jobId = savedInstanceState.getLong("jobId")
            viewModel.jobMatchInvitationId =
                savedInstanceState.getString("jobMatchInvitationId")
            viewModel.proceedToApplyToJob =
                savedInstanceState.getBoolean("proceedToApplyToJob", false)
            val jobDetailsStr = savedInstanceState.getString("viewJobDetails")

            jobDetailsStr?.let {
                viewModel.jobDetails = JobDetails(JSONObject(it))
            }
            // Pushing the restored details into LiveData lets observers such as the fragment
            // redraw without a new load.
            viewModel.jobDetailsLiveData.value = viewModel.jobDetails
            // On API 33 and above the typed overload is used; older releases use the untyped call
            // with a safe cast, which yields null for a value of another type.
            viewModel.providerProfile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getSerializable(
                    "providerProfile",
                    ProviderProfile::class.java
                )
            } else {
                savedInstanceState.getSerializable("providerProfile") as? ProviderProfile
            }
            viewModel.providerProfileLiveData.value = viewModel.providerProfile
            viewModel.sourceScreenName = savedInstanceState.getString("sourceScreenName")
                ?: ""
            viewModel.restoredFromState = true
            viewModel.awaitingApplyResult = false
        }

        // While proceeding straight to apply there is no action bar; otherwise the toolbar becomes
        // the action bar, and only the full-screen layout gets a back icon routed through
        // navigateBack.
        if (viewModel.proceedToApplyToJob) setSupportActionBar(null) else {
            setSupportActionBar(toolBar)
            if (!showAsBottomSheet) {
                toolBar.setNavigationIcon(DrawableRes.ic_back)
                toolBar.setNavigationOnClickListener {
                    navigateBack()
                }
            }
        }
        // Example: launched without a jobId extra, jobId is -1, so the dialog is shown and OK
        // finishes the activity; the return skips the menu, the fragment and the closeEvent
        // observer.
        if (viewModel.jobId != null && viewModel.jobId == -1L) {
            val alert = HooplaNotificationDialog()
            alert.setTitleText(getString(StringRes2.error))
            alert.setMessageText(getString(StringRes2.invalid_job_id))
            alert.setPositiveButton(getString(StringRes.ok)) { finish() }
            alert.config.primaryButtonColor = BucThemes.hoopla_primary_cta_fill
            alert.show(supportFragmentManager, "Error")
            return
        }

        // Populate our action bar menu options.
        if (moreButton != null) moreButton.setOnClickListener { menuView: View? ->
            val menu =
                PopupMenu(this@HooplaProviderViewJobActivity, menuView)
            // Contact-us and help branch on whether the data provider reports an authenticated
            // user; the application-status item does nothing when tapped.
            menu.setOnMenuItemClickListener { item: MenuItem ->
                when (item.itemId) {
                    IdRes2.application_status -> {
                    }
                    IdRes2.contact_us -> {
                        if (dataProvider != null && dataProvider!!.isAuthenticated) {
                            viewModel.prepareForContactUsFlow()
                        } else {
                            viewModel.presentContactUsForm()
                        }
                    }
                    IdRes2.help_support -> {
                        if (dataProvider != null && dataProvider!!.isAuthenticated) {
                            viewModel.prepareForHelpNSupportFlow()
                        } else {
                            // Before login, a next-destination value is stored in the data
                            // provider, then the view model is asked to start the login-to-help
                            // flow.
                            if (dataProvider != null) {
                                dataProvider!!.putModelValue(
                                    IDataProvider.MODEL_NEXT_DESTINATION,
                                    "com.drarivia.hoopla.startHelpNSupport"
                                )
                            }
                            viewModel.prepareForLoginToHelpNSupportFlow()
                        }
                    }
                }
                // Returning true marks the click as consumed for every item, including unmatched
                // ones.
                true
            }
            // The popup is inflated anew on each tap of the more button, after its listener is
            // set.
            menu.inflate(R.menu.hoopla_job_details_menu)
            val item = menu.menu.findItem(IdRes2.application_status)
            item.setActionView(LayoutRes2.custom_toolbar_kebab_options_item)
            // The content description is the last_updated string, a space, and the converted
            // modifiedAt; the null-safe chain passes null to the converter when no job details are
            // loaded.
            val readableDate =
                buildString {
                    append(getString(StringRes2.last_updated))
                    append(" ")
                    append(Utility.convertToDateTime(viewModel.jobDetails?.reference?.modifiedAt))
                }
            (item.actionView?.findViewById<View>(IdRes2.align_item) as TextView).contentDescription =
                readableDate
            menu.show()
        }

        // Populate our detail view.
        val fragment: Fragment? =
            if (savedInstanceState == null) {
                // On first creation any fragment already in the container is reused; on recreation
                // the reference saved in onSaveInstanceState under the same key is used.
                supportFragmentManager.findFragmentById(IdRes2.job_details_parent)
            } else {
                supportFragmentManager.getFragment(savedInstanceState, "ProviderJobDetailsFragment")
            }
        // With no existing fragment a new details fragment is created; otherwise the found one is
        // placed back into the same container.
        if (fragment == null) {
            supportFragmentManager.beginTransaction()
                .replace(IdRes2.job_details_parent, HooplaProviderJobDetailsFragment())
                .commit()
        } else {
            supportFragmentManager.beginTransaction().replace(IdRes2.job_details_parent, fragment).commit()
        }
        // Only a true value finishes with RESULT_OK; false is ignored and the screen stays open.
        viewModel.closeEvent
            .observe(this, LiveDataObserver { ok: Boolean ->
                if (ok) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
            )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the ones onCreate's restore branch reads, or recreated state comes
        // back empty.
        outState.putBoolean("proceedToApplyToJob", viewModel.proceedToApplyToJob)
        // jobId is only written when non-null; onCreate then reads 0 for the missing key.
        viewModel.jobId?.let {
            outState.putLong("jobId", it)
        }
        outState.putString("jobMatchInvitationId", viewModel.jobMatchInvitationId)
        val fragment = supportFragmentManager.findFragmentById(IdRes2.job_details_parent) as? HooplaProviderJobDetailsFragment
        if (fragment != null) supportFragmentManager.putFragment(
            outState,
            "ProviderJobDetailsFragment",
            fragment
        )
        // Details are stored as the string form of toSerializable, which onCreate parses back
        // through JSONObject.
        viewModel.jobDetails?.toSerializable()?.toString()?.run {
            outState.putString("viewJobDetails", this)
        }
        outState.putSerializable("providerProfile", viewModel.providerProfile)
        outState.putSerializable("seekerProfile", viewModel.seekerProfile)
        outState.putString("sourceScreenName", viewModel.sourceScreenName)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successful apply result is forwarded to this activity's caller, and the screen closes.
        if (requestCode == APPLY_REQUEST_CODE && resultCode == RESULT_OK) {
            // Get the set of job IDs for which the user has applied.
            val appliedJobIds = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data?.getSerializableExtra(
                    "appliedJobIds",
                    HashSet::class.java
                )
            } else {
                data?.getSerializableExtra("appliedJobIds") as? HashSet<*>
            }
                ?: HashSet<Long>().apply {
                    add(viewModel.jobId ?: 0L)
                }
            val intent = Intent()
            intent.putExtra("appliedJobId", viewModel.jobId)
            intent.putExtra("appliedJobIds", appliedJobIds)

            // Pass back the "Job Match Applied" flag.
            intent.putExtra(
                "JobMatchApplied",
                data?.getBooleanExtra("JobMatchApplied", false)
            )
            setResult(RESULT_OK, intent)
            viewModel.awaitingApplyResult = false
            finish()
        } else if (requestCode == LOGIN_REQUEST_CODE && resultCode == RESULT_OK) {
            // After the LOGIN_REQUEST_CODE result, the flag is set again so the next enabled apply
            // button opens the apply deep link.
            viewModel.awaitingApplyResult = true
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The bottom sheet just closes; from either of the two employment screens the task's
     * activities are finished and the start screen is relaunched with NAVIGATE_BACK and the source
     * screen name; any other source simply finishes.
     */
    private fun navigateBack() {
        if (showAsBottomSheet) {
            finish()
        } else {
            if (viewModel.sourceScreenName == EMPLOYMENT_SELECTION_SCREEN_NAME) {
                finishAffinity()
                val startScreenIntent = getStartScreenIntent()
                startScreenIntent.putExtra(Constants.NAVIGATE_BACK, true)
                startScreenIntent.putExtra(
                    "sourceScreenName",
                    EMPLOYMENT_SELECTION_SCREEN_NAME
                )
                startActivity(startScreenIntent)
            } else if (viewModel.sourceScreenName == EMPLOYMENT_DASHBOARD_SCREEN_NAME) {
                finishAffinity()
                val startScreenIntent = getStartScreenIntent()
                startScreenIntent.putExtra(Constants.NAVIGATE_BACK, true)
                startScreenIntent.putExtra(
                    "sourceScreenName",
                    EMPLOYMENT_DASHBOARD_SCREEN_NAME
                )
                startActivity(startScreenIntent)
            } else finish()
        }
    }

    // -----------------------------------------------------------------------------------------------------------
    // ----------------------------------------------- Observers --------------------------------------------------
    // -----------------------------------------------------------------------------------------------------------
    // ----------------------------------------------------------------------------------------------------------
    // Once the apply button is enabled while awaiting the apply result, open the apply-to-job deep link.
    // ----------------------------------------------------------------------------------------------------------
    private fun onApplyButtonEnabled(buttonEnabled: Boolean) {
        // Both conditions are needed: an enabled button alone does nothing unless an apply result
        // is awaited.
        if (buttonEnabled && viewModel.awaitingApplyResult) {
            val findViewById = findViewById<LottieAnimationView>(IdRes2.hoopla_loading_animation)
            findViewById.visibility = View.INVISIBLE
            findViewById.pauseAnimation()
            // Example: jobId 42 builds the apply deep link with the query parameter jobId=42; a
            // null jobId is sent as the text "null". finishAffinity then closes this task's
            // activities.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    DeepLinks.APPLY_TO_JOB.addQueryParam("jobId", viewModel.jobId.toString())
                        .build()
                )
            )
            finishAffinity()
        }
    }

    // ----------------------------------------------------------------------------------------------------------
    // Clear the loading indicator and present the error.
    // ----------------------------------------------------------------------------------------------------------
    private fun onApplyToJobFailed(failure: HooplaApplyValidationFailures?) {
        runOnUIThread {
            // INITIAL_STATE is not shown as an error; the fragment's apply button is presented
            // again and the error path is skipped.
            if (failure == HooplaApplyValidationFailures.INITIAL_STATE) {
                // If we are coming back from the login state.
                val fragment = supportFragmentManager.findFragmentById(IdRes2.job_details_parent)
                (fragment as HooplaProviderJobDetailsFragment?)?.presentApplyButton()
                return@runOnUIThread
            }
            // Any other failure puts the edit controls back, hides the animation and shows an
            // error dialog whose OK only dismisses it.
            findViewById<ImageView>(IdRes2.edit_icon).visibility = View.VISIBLE
            findViewById<TextView>(IdRes2.edit_text).visibility = View.VISIBLE
            findViewById<LottieAnimationView>(IdRes2.hoopla_loading_animation).visibility = View.INVISIBLE
            val alert = HooplaNotificationDialog()
            alert.setTitleText(getString(StringRes2.error))
            alert.setMessageText(getString(StringRes2.unable_to_apply))
            alert.setPositiveButton(getString(StringRes.ok), null)
            alert.config.primaryButtonColor = BucThemes.hoopla_primary_cta_fill
            alert.show(supportFragmentManager, "Error")
        }
    }

    // ----------------------------------------------------------------------------------------------------------
    // Show the toast on the UI thread.
    // ----------------------------------------------------------------------------------------------------------
    private fun onToastEvent(toastMsg: String) {
        runOnUIThread {
            Toast.makeText(
                this@HooplaProviderViewJobActivity,
                toastMsg,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // ----------------------------------------------------------------------------------------------------------
    // Handle the routing on the UI thread.
    // ----------------------------------------------------------------------------------------------------------
    private fun onNavigationEvent(routing: Routing) {
        runOnUIThread {
            // requireNonNull throws if the action is null; every action except the
            // MatchProfileActivity one is ignored.
            if (Objects.requireNonNull(routing.action) != "com.drarivia.MatchProfileActivity") {
                return@runOnUIThread
            }

            // The screen is started only while an apply result is awaited, with the job JSON and
            // id; its result returns through onActivityResult with LOGIN_REQUEST_CODE.
            if (viewModel.awaitingApplyResult) {
                val intent = getStartScreenIntent()
                intent.putExtra("viewJobDetails", viewModel.jobDetails!!.toJson())
                intent.putExtra("jobId", viewModel.jobDetails!!.mJobId)
                startActivityForResult(intent, LOGIN_REQUEST_CODE)
            }
        }
    }

    private fun onLoadingState(loading: Boolean) {
        // Entering the loading state hides the edit controls and shows the animation right away;
        // leaving it is posted through runOnUIThread.
        if (loading) {
            findViewById<View>(IdRes2.edit_icon).visibility = View.GONE
            findViewById<View>(IdRes2.edit_text).visibility = View.GONE
            findViewById<View>(IdRes2.hoopla_loading_animation).visibility = View.VISIBLE
            return
        }
        runOnUIThread {
            val animationView = findViewById<LottieAnimationView>(IdRes2.hoopla_loading_animation)
            animationView.pauseAnimation()
            // Only restore the edit controls if the loading animation was showing.
            if (animationView.visibility != View.VISIBLE) return@runOnUIThread
            animationView.visibility = View.INVISIBLE
            findViewById<View>(IdRes2.edit_icon).visibility = View.VISIBLE
            findViewById<View>(IdRes2.edit_text).visibility = View.VISIBLE
        }
    }
}
