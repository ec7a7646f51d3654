/*
 * Shows a full-screen success screen whose icon, title and body switch to an acknowledgement
 * message when a boolean extra is true. The flag is read in onCreate from saved state first and
 * from the launch intent otherwise, and onSaveInstanceState writes it back, so a recreated screen
 * keeps the same variant. The same saved-state check limits the account-creation event to the
 * first creation, while the impression event is logged on every creation for non-providers. The
 * continue button and back key both route by whether the session user is a provider, and onStart
 * and onRestart stamp BaseActivity.lastBackPressTime.
 */
package com.drarivia.safety.carecheck.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import analytics.AnalyticsTracker
import br.AnalyticsVendor
import br.EventLogger

import com.drarivia.android.careview.ui.home.BottomBarHomeActivity
import com.drarivia.sdk.caremodules.UserSession
import app.base.BaseActivity

import java.util.Date
import java.util.HashMap

import carecheck.R.layout as LayoutIds
import carecheck.R.string as StringIds
import carecheck.R.id as ViewIds

import app.AppComponent

class SSNSuccessActivity: BaseActivity(){

    /**
     * These singletons are fetched when the activity object is built, before onCreate, but
     * isProvider is queried again at each use, so every branch sees the role at that moment.
     */
    private val careModules = UserSession.getInstance()
    private val appComponent = AppComponent.instance
    private val analytics = AnalyticsTracker.getInstance()

    /**
     * Each view is looked up on first access, which must come after setContentView in onCreate or
     * the lookup finds no view.
     */
    private val iconView by lazy { findViewById<ImageView>(ViewIds.icon_view) }
    private val titleView by lazy { findViewById<TextView>(ViewIds.title_view) }
    private val bodyView by lazy { findViewById<TextView>(ViewIds.body_view) }
    private val continueButton by lazy { findViewById<TextView>(ViewIds.continue_button) }

    /**
     * Starts false and is replaced in onCreate before any view is configured.
     */
    private var shouldShowCareCheckIconFlow = false
    companion object {
        const val EXTRA_SHOULD_SHOW_CARE_CHECK_ICON_FLOW = "shouldShowCareCheckIconFlow"

        /** Opens the screen, with the CareCheck acknowledgement when [shouldShowCareCheckIconFlow]. */
        fun start(activity: android.app.Activity, shouldShowCareCheckIconFlow: Boolean) {
            activity.startActivity(android.content.Intent(activity, SSNSuccessActivity::class.java)
                .putExtra(EXTRA_SHOULD_SHOW_CARE_CHECK_ICON_FLOW, shouldShowCareCheckIconFlow))
        }
    }

    /**
     * The default back handling runs first; after it, only a non-provider is sent to the home
     * screen at tab index 0.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if(careModules.isProvider()){
            appComponent.getNavigation().providerNavigation.javaClass
        } else{
            appComponent.getNavigation().finderNavigation.javaClass
            BottomBarHomeActivity.launch(0, this, "Home")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activity_snnsuccess)

        supportActionBar?.hide()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Retrieve the value of shouldShowCareCheckIconFlow from the saved state or the intent extras
        shouldShowCareCheckIconFlow = if (savedInstanceState != null) {
            // A missing key in either source gives false, which keeps the layout's default texts.
            savedInstanceState.getBoolean(EXTRA_SHOULD_SHOW_CARE_CHECK_ICON_FLOW, false)
        } else {
            intent.getBooleanExtra(EXTRA_SHOULD_SHOW_CARE_CHECK_ICON_FLOW, false)
        }

        if(!careModules.isProvider()) {
            // The impression is tracked after shouldShowCareCheckIconFlow is read from state or
            // intent above.
            analytics.trackScreenEvent("SSN Success Impression", "", "", shouldShowCareCheckIconFlow)
        }

        // Set values based on shouldShowCareCheckIconFlow
        if (shouldShowCareCheckIconFlow) {
            // The body is two paragraphs, or three when shouldShowExtraSsnAck is true, separated
            // by blank lines.
            iconView.visibility = View.GONE
            titleView.text = resources.getString(StringIds.existing_provider_ssn_success_title)
            val ssnSuccessDescription = buildString {
                append(getString(StringIds.ssn_ack_line1)).append("\n\n")
                append(getString(StringIds.ssn_ack_line2))
                if (careModules.shouldShowExtraSsnAck()){
                    append("\n\n")
                    append(getString(StringIds.ssn_ack_line3))
                }
            }
            // Start alignment and 1.5x line spacing suit the multi-paragraph text; the false
            // branch keeps the layout's own settings.
            bodyView.gravity = Gravity.START
            bodyView.text = ssnSuccessDescription
            bodyView.setLineSpacing(0f, 1.5f)
        }

        // Providers go to the view-pager screen through the navigation object, and everyone else
        // to the home screen at tab index 0.
        continueButton.setOnClickListener {
            if (careModules.isProvider()) {
                appComponent.getNavigation().providerNavigation.startViewpagerActivityAfterSsn(this)
            }else
                BottomBarHomeActivity.launch(0, this, "Home")
        }

        // Fired regardless of shouldShowCareCheckIconFlow
        val attributes = HashMap<String, String>()
        // These values are fixed and do not depend on the user's role.
        attributes["membertype"] = "Provider"
        attributes["currency"] = "usd"
        attributes["receipt_status"] = "no_receipt"

        // Saved state exists only on recreation, so a rotation does not log the event a second
        // time.
        if (savedInstanceState == null) {
            EventLogger.getInstance().logEvent("Complete_Provider_Account_Creation", attributes, AnalyticsVendor.Kochava)
        }
    }

    /**
     * Android calls onStart right after onRestart, so a restart stamps the time twice, the second
     * stamp being the later one.
     */
    override fun onRestart() {
        BaseActivity.lastBackPressTime = Date()
        super.onRestart()
    }

    override fun onStart() {
        BaseActivity.lastBackPressTime = Date()
        super.onStart()
    }

    /**
     * Stores the flag under the same key the intent uses, so onCreate reads one key from either
     * source.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(EXTRA_SHOULD_SHOW_CARE_CHECK_ICON_FLOW, shouldShowCareCheckIconFlow)
        super.onSaveInstanceState(outState)
    }
}
