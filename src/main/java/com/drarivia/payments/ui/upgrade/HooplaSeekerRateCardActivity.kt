/*
 * Shows the subscription offer screen: it reads its arguments from the launching Intent or from
 * saved state, maps the skip and back controls to activity results, and asks the view model for
 * subscription packages. The argument bundle is kept in a field so that onSaveInstanceState can
 * write it back under the key onCreate reads after recreation. Enrollment status hides back
 * navigation and tags the analytics events logged at load.
 */
package com.drarivia.payments.ui.upgrade

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.drarivia.patternlib.hoopla.HooplaLinkUnderlineTextView
import app.member.SeekerProfile
import app.member.SessionState as SeekerSession
import com.drarivia.sdk.caremodules.UserSession
import app.base.BaseActivity
import analytics.AnalyticsEvents
import analytics.AnalyticsTracker
import rj.HooplaViewModel
import rj.HooplaViewModelFactory
import yi.R

class HooplaSeekerRateCardActivity : BaseActivity() {
    /**
     * Holds the launch extras so that onSaveInstanceState can persist them across recreation.
     */
    private var argumentBundle: Bundle? = null
    private var featureSelected: Int = unsetValue
    private var pendingAction: SeekerProfile? = null
    private var pendingView: SeekerSession? = null
    private var pendingResultCode: Int? = null
    private var pendingText: String? = null
    private var circularImageUrl: String? = null

    override fun getScreenName() = "Subscription Offered"

    /**
     * Only results for the request code equal to featureSelected are handled, so other requests
     * leave this screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 100 or 400 from the child screen is passed up unchanged and this screen
        // closes.
        if (requestCode == featureSelected && resultCode == 100) {
            setResult(resultCode)
            finish()
        }
        if (requestCode == featureSelected && resultCode == 400) {
            setResult(resultCode)
            finish()
        }
    }

    /**
     * Enrolled users cannot leave with the system back action, which matches the hidden back
     * arrow.
     */
    override fun onBackPressed() {
        if (!(UserSession.getInstance() as UserSession).isEnrolled) super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the saved copy is used instead of the Intent extras, so the arguments
        // stay the same.
        argumentBundle = if (savedInstanceState == null) {
            intent.extras
        } else {
            savedInstanceState.getBundle("argument_bundle")
        }

        // With a missing bundle or key this gives 0, the same as unsetValue.
        featureSelected = argumentBundle?.getInt("featureSelected") ?: 0
        circularImageUrl = argumentBundle?.getString("circularImageURL")
        argumentBundle?.getString("providerName")
        argumentBundle?.getBoolean("isOnline")
        setContentView(R.layout.activity_hoopla_rate_card)

        setOnScreenLoadAmplitudeEvent("Screen Viewed")
        setOnScreenLoadAmplitudeEvent("Subscription Offered")
        findViewById<TextView>(R.id.disclaimer_title).text = Html.fromHtml(resources.getString(R.string.all_subscriptions_new))
        findViewById<HooplaLinkUnderlineTextView>(R.id.buttonSkip).setOnClickListener {
            setOnScreenLoadAmplitudeAction("Subscription Offered", "Skip")
            // Skip reports RESULT_OK to the caller, while the back arrow reports RESULT_CANCELED.
            setResult(Activity.RESULT_OK)
            finish()
        }
        findViewById<ImageView>(R.id.back_arrow).setOnClickListener {
            setOnScreenLoadAmplitudeAction("Subscription Offered", "Back Button Tapped")
            setResult(Activity.RESULT_CANCELED)
            setOnScreenLoadAmplitudeAction("Subscription Offered", "Backpush swipe")
            finish()
        }

        // The arrow is hidden for enrolled users, so they have no in-screen way back either.
        findViewById<ImageView>(R.id.back_arrow).visibility = if ((UserSession.getInstance() as UserSession).isEnrolled) View.GONE else View.VISIBLE
        findViewById<Button>(R.id.buttonUpgrade).setOnClickListener {
        }

        // The view model is scoped to this activity through the factory, so its observers are tied
        // to this screen's lifecycle.
        val hooplaViewModel = ViewModelProvider(this, HooplaViewModelFactory()).get(HooplaViewModel::class.java)

        hooplaViewModel.error.observe(this) {
        }

        hooplaViewModel.subscriptionPackages.observe(this) {
        }

        // Packages are requested for the default care request group and sorted by subscription
        // period in ascending order.
        hooplaViewModel.getSubscriptionPackages(this, defaultCareRequestGroup(),
            "subscriptionPeriod asc"
        )

        val enrolled = (UserSession.getInstance() as UserSession).isEnrolled
        // A literal "null" string counts as no image, so "null" gives false just as an empty value
        // does.
        val isImageAvailable = !TextUtils.isEmpty(circularImageUrl) && circularImageUrl != "null"
        val application = ApplicationType.fromValue(featureSelected)
        // Feature types other than the three listed are reported to analytics as "Generic".
        val appName = when (application) {
            ApplicationType.BACKGROUND_CHECK -> "Background Check"
            ApplicationType.MESSAGING -> "Messaging"
            ApplicationType.APPLICATION -> "Application"
            else -> "Generic"
        }
        val enrollmentStatus = if (enrolled) "Enrollment" else "Non-Enrollment"

        // The same offer details go to both analytics sinks, followed by a flow event for the
        // enrollment funnel.
        AnalyticsTracker.getInstance().trackSubscriptionOffered(appName, isImageAvailable, enrollmentStatus)
        AnalyticsEvents.logSubscriptionOffered(appName, isImageAvailable, enrollmentStatus)
        AnalyticsTracker.getInstance().trackFlowEvent("seeker-enrollment-apps", "seeker-enrollment-apps-hoopla", "Upgrade", "", false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The bundle is stored under the key onCreate reads from savedInstanceState.
        outState.putBundle("argument_bundle", argumentBundle)
        super.onSaveInstanceState(outState)
    }

    companion object {
        const val unsetValue = 0
    }
}
