/*
 * Shows a booking confirmation dialog over a provider screen and closes once the dialog reports
 * success. onStart creates and shows the dialog only when no fragment carrying its class-name tag
 * exists, so returning to the screen does not stack copies. After recreation, the fragment manager
 * restores the dialog, and onCreate re-attaches the success observer to it.
 */
package com.drarivia.scheduling.presentation.ui

import android.os.Bundle
import analytics.AnalyticsTracker
import javax.inject.Inject
import lp.ProviderJobConfirmationBaseActivity
import po.JobConfirmationDialogFragment
import analytics.AnalyticsScreen
import wm.R
import app.AppComponent

class ProviderJobConfirmationActivity : ProviderJobConfirmationBaseActivity() {

    @Inject
    lateinit var application: AppComponent

    /**
     * Missing extras fall back to an empty string, or to false for the flag, so the dialog
     * arguments are always filled.
     */
    private val bookingId by lazy {
        intent?.getStringExtra("intent_extra_booking_id") ?: ""
    }

    private val bookingType by lazy {
        intent?.getStringExtra("intent_extra_booking_type") ?: ""
    }

    private val timezoneId by lazy {
        intent?.getStringExtra("intent_extra_timezone") ?: ""
    }

    private val fromDeepLinking by lazy {
        intent?.getBooleanExtra("fromDeepLinking", false) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application.component().analyticsHub as AnalyticsTracker)
            .trackScreen(AnalyticsScreen.PROVIDER_JOB_CONFIRMATION)
        setContentView(R.layout.activity_provider_booking_details)
        hideActionBar()
        (supportFragmentManager.findFragmentByTag(JobConfirmationDialogFragment::class.simpleName)
            as? JobConfirmationDialogFragment)?.confirmed?.observe(this) { successful ->
            if (successful) {
                // Only a true value closes the screen; the safe cast makes this whole chain a
                // no-op when no restored dialog exists, as on first launch.
                finish()
            }
        }
    }

    /**
     * Runs each time the activity becomes visible, so the tag lookup is what keeps a single
     * dialog.
     */
    override fun onStart() {
        super.onStart()
        val fm = supportFragmentManager
        if (fm.findFragmentByTag(JobConfirmationDialogFragment::class.simpleName) == null) {
            val dialog = JobConfirmationDialogFragment()
            // Arguments are set before show so the dialog can read them when it is created and
            // again after it is restored.
            dialog.arguments = Bundle().apply {
                putString("arg_booking_id", bookingId)
                putString("arg_timezone_id", timezoneId)
                putBoolean("fromDeepLinking", fromDeepLinking)
            }
            // show commits a fragment transaction rather than attaching the dialog immediately.
            dialog.show(fm, JobConfirmationDialogFragment::class.simpleName)
            // The observer is registered here for a new dialog and in onCreate for a restored one; finish happens only on
            // a true result, so a false result leaves the screen open.
            dialog.confirmed.observe(this) { successful ->
                if (successful) {
                    finish()
                }
            }
        }
    }
}
