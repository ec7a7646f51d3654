/*
 * Shows a screen for users who already hold the badge. onCreate inflates the layout, looks up
 * three required text views in order, builds the binding from them and sets it as the content,
 * then sets the title, logs an impression and attaches a tap listener to the ok view. If a view is
 * missing, it throws with the resource name of the first id that was not found. onStart and
 * onRestart stamp the shared back-press time, and non-seekers are sent to the Home tab on back.
 */
package com.drarivia.safety.carecheck.view

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout

import analytics.AnalyticsTracker

import com.drarivia.patternlib.CustomTextView
import com.drarivia.payments.ui.upgrade.EventTapListener
import com.drarivia.sdk.caremodules.UserSession
import app.base.BaseActivity

import bindings.ProviderJobHoursBinding

import java.util.Date

import no.ImageLoader

import carecheck.R

import app.AppComponent

class AlreadyCareCheckBadge : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onStart() {
        // The shared timestamp is set before super.onStart, so base-class code that runs in
        // onStart already sees the new value.
        BaseActivity.lastBackPressTime = Date()
        super.onStart()


    }

    override fun onRestart() {
        BaseActivity.lastBackPressTime = Date()
        super.onRestart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_already_care_check_badge, null, false)
        // id of the view being looked up, reported if it is missing
        var viewId = R.id.already_carecheck_disc_ctv
        // The lookups are nested so that viewId still holds the id of the first missing view when
        // control falls through to the throw.
        val discView = ImageLoader.findChildViewById(viewId, view) as CustomTextView?
        if (discView != null) {
            viewId = R.id.already_carecheck_ok
            val okView = ImageLoader.findChildViewById(viewId, view) as CustomTextView?
            if (okView != null) {
                viewId = R.id.already_carecheck_title_ctv
                val titleView = ImageLoader.findChildViewById(viewId, view) as CustomTextView?
                if (titleView != null) {
                    binding = ProviderJobHoursBinding(view as ConstraintLayout, discView, okView, titleView, 18)
                    setContentView(binding.root)
                    title = getString(R.string.carecheck)
                    val analytics = AnalyticsTracker.getInstance()
                    analytics.trackEvent("Already Purchased a BGC Impression","","",  true)

                    (binding.ok as CustomTextView).setOnClickListener(EventTapListener(this, 17))
                    // Returning here is the only way past the throw below.
                    return
                }
            }
        }
        // Reached only when one of the three lookups returned null; for example, if the ok view is
        // absent, viewId is already_carecheck_ok and that name is reported.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }

    override fun onBackPressed() {
        // The default back handling always runs first; only non-seekers are then also routed to
        // Home.
        super.onBackPressed()

        // Non-seeker users are routed to the Home tab
        if (!UserSession.getInstance().isSeeker()) {
            AppComponent.instance.navigation().router
                .goToBottomBarActivity(this, "Home")
        }
    }

    /**
     * Assigned only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ProviderJobHoursBinding
}
