/*
 * Shows one of several full-screen SSN outcome layouts, chosen by the layout resource id passed as
 * "screentoshow", and wires that layout's buttons, texts and impression event. The care-check icon
 * flag changes texts and visibility per layout. The flag, the layout id and nextScreenToShow
 * survive recreation through the saved state. onFailureDismissed goes to home or to landing
 * depending on the flag, while onRetryClicked hands nextScreenToShow back to the caller as
 * RESULT_OK.
 */
package com.drarivia.safety.carecheck.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import app.AppComponent
import carecheck.R
import com.drarivia.android.careview.ui.home.BottomBarHomeActivity
import com.drarivia.patternlib.PatternLibColors as ColorRes
import com.drarivia.patternlib.LinkEnabledTextView
import app.base.BaseActivity
import no.ImageLoader
import introflow.FullScreenClickListener
import listeners.LinkClickListener
import analytics.AnalyticsTracker
import views.LazyViewFinder
import java.util.Date

class SSNFullScreenActivity : BaseActivity() {
    private var nextScreenToShow: String? = null
    private var showCareCheckIcon = false
    /**
     * Holds a layout resource id, defaulting to default_empty_view.
     */
    private var screenToShow = 0
    private val careApp = AppComponent.instance
    private val analytics = AnalyticsTracker.getInstance()
    /**
     * Resolved lazily on first access, which comes after setContentView.
     */
    private val gotItButton by lazy(LazyViewFinder(this, 3))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showCareCheckIcon = if (savedInstanceState == null) intent.getBooleanExtra("shouldShowCareCheckIconFlow", false) else savedInstanceState.getBoolean("shouldShowCareCheckIconFlow", false)
        screenToShow = if (savedInstanceState == null) intent.getIntExtra("screentoshow", R.layout.default_empty_view) else savedInstanceState.getInt("screentoshow", R.layout.default_empty_view)
        // Prefers the saved value, which also assigns the field as a side effect; when the bundle
        // or its value is null it falls back to the intent extra.
        nextScreenToShow = if (savedInstanceState == null || savedInstanceState.getString("nextScreenToShow").also { nextScreenToShow = it } == null) {
            intent.getStringExtra("nextScreenToShow")
        } else nextScreenToShow
        // Later branches compare against known layout ids; an id matching none of them is shown
        // with no listeners or events.
        setContentView(screenToShow)
        supportActionBar?.hide()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        if (R.layout.prevent_teen_provider == screenToShow) {
            analytics.trackEvent("U18 Page Impression", "", "", showCareCheckIcon)
            // With the icon flag, the under-18 text and the button label switch to the
            // existing-provider wording.
            if (showCareCheckIcon) {
                findViewById<TextView>(R.id.u18_provider_disc).text = getString(R.string.existingprovider_under18_disc)
                gotItButton.text = getString(R.string.got_it)
            }
            gotItButton.setOnClickListener(FullScreenClickListener(this, 3))
        } else if (R.layout.ssn_timeout == screenToShow) {
            analytics.trackEvent("Request Timed Out Impression", "", "", "", "", showCareCheckIcon)
            findViewById<TextView>(R.id.continue_ssntimeout).setOnClickListener(FullScreenClickListener(this, 2))
        } else if (R.layout.ssn_error1 == screenToShow) {
            // Shows the care-check icon and hides the screening text, keeping the icon's space in
            // the layout.
            if (showCareCheckIcon) {
                findViewById<TextView>(R.id.ssnerror1_carecheckicon).visibility = View.VISIBLE
                findViewById<TextView>(R.id.error1_screening).visibility = View.INVISIBLE
            }
            analytics.trackEvent("SSN Retry Impression", "", "", "", "", showCareCheckIcon)
            findViewById<TextView>(R.id.update_info_button).setOnClickListener(FullScreenClickListener(this, 0))
        } else if (R.layout.ssn_error2 == screenToShow) {
            analytics.trackEvent("SSN Failure Impression", "", "", showCareCheckIcon)
            var disc = resources.getString(R.string.ssn_error2_disc)
            // The throttled variant hides the top icon, raises the guideline to 25% and swaps the
            // title and description.
            if (showCareCheckIcon) {
                findViewById<View>(R.id.top_care_icon).visibility = View.GONE
                findViewById<Guideline>(R.id.topGuide).setGuidelinePercent(0.25f)
                findViewById<TextView>(R.id.error2_title).text = resources.getString(R.string.ssn_throttled_title)
                disc = resources.getString(R.string.ssn_throttled_desc)
            }
            findViewById<TextView>(R.id.errorpage2_ok).setOnClickListener(FullScreenClickListener(this, 1))
            val textView = findViewById<LinkEnabledTextView>(R.id.ssn_error2_p3)
            textView.setUnderlineFlag(false)
            textView.setLinkColor(resources.getColor(ColorRes.pl_link_color, theme))
            textView.setOnTextLinkClickListener(LinkClickListener(this, 26))
            // Marks "Learn more" inside the description as a clickable link.
            textView.setTextWithLinks(disc, listOf("Learn more"))
            val ms = textView.movementMethod
            // Installs LinkMovementMethod only when it is missing and links are clickable, so the
            // link spans receive taps.
            if (ms == null || ms !is LinkMovementMethod) {
                if (textView.linksClickable) textView.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * Saves the same three keys that onCreate reads on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("shouldShowCareCheckIconFlow", showCareCheckIcon)
        outState.putInt("screentoshow", screenToShow)
        outState.putString("nextScreenToShow", nextScreenToShow)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        BaseActivity.lastBackPressTime = Date()
        super.onStart()
    }

    override fun onRestart() {
        BaseActivity.lastBackPressTime = Date()
        super.onRestart()
    }

    companion object {

        @JvmStatic
        fun onFailureDismissed(activity: SSNFullScreenActivity) {
            // The icon flag chooses home, clearing the timestamp first, over the landing screen;
            // both paths send the same analytics event.
            if (activity.showCareCheckIcon) {
                BaseActivity.lastBackPressTime = null
                BottomBarHomeActivity.launch(0, activity, "Home")
            } else {
                ImageLoader.goToLanding(activity)
            }
            activity.analytics.trackEvent(
                "SSN Failure", "cta_clicked", "OK", activity.showCareCheckIcon
            )
        }

        @JvmStatic
        fun onRetryClicked(activity: SSNFullScreenActivity) {
            activity.analytics.trackEvent(
                "SSN Retry", "", "", "cta_clicked", "UpdateInfo", activity.showCareCheckIcon
            )
            // The result intent carries nextScreenToShow back to the caller's onActivityResult as
            // RESULT_OK, and the activity then finishes.
            BaseActivity.lastBackPressTime = Date()
            val intent = Intent()
            intent.putExtra("nextScreenToShow", activity.nextScreenToShow)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
