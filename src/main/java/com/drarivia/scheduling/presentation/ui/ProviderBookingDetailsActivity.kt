/*
 * Shows a provider's booking details. It records a screen view, inflates a container layout and
 * places a ProviderBookingDetailsFragment in it. The fragment is built from the booking ID, time
 * zone and deep-link flag read from the launching intent.
 */
package com.drarivia.scheduling.presentation.ui

import android.os.Bundle
import analytics.AnalyticsTracker
import javax.inject.Inject
import lp.ProviderBookingDetailsBaseActivity
import lp.ProviderBookingDetailsFragment
import analytics.AnalyticsScreen
import wm.R
import app.AppComponent

class ProviderBookingDetailsActivity : ProviderBookingDetailsBaseActivity() {

    @Inject
    lateinit var application: AppComponent

    /**
     * A null intent or missing extra falls back to an empty string, so the fragment always
     * receives non-null text; timezoneId follows the same rule.
     */
    private val bookingId by lazy {
        intent?.getStringExtra("intent_extra_booking_id") ?: ""
    }

    private val timezoneId by lazy {
        intent?.getStringExtra("intent_extra_timezone") ?: ""
    }

    /**
     * Defaults to false when either the intent or the extra is absent.
     */
    private val fromDeepLinking by lazy {
        intent?.getBooleanExtra(
            "fromDeepLinking",
            false
        ) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application.component().analyticsHub as AnalyticsTracker)
            .trackScreen(AnalyticsScreen.PROVIDER_IB_BOOKING)
        setContentView(R.layout.activity_provider_booking_details)
        hideActionBar()

        val fragment = ProviderBookingDetailsFragment.newInstance(
            bookingId,
            false,
            fromDeepLinking,
            timezoneId
        )
        val fm = supportFragmentManager
        // replace removes any fragment already in the container, and the tag allows a later lookup
        // by name; commit is asynchronous, so the fragment attaches after onCreate returns.
        fm.beginTransaction().replace(
            R.id.bookingdetailsfragmentContainer,
            fragment,
            "tag_provider_booking_details"
        ).commit()
    }

    companion object
}
