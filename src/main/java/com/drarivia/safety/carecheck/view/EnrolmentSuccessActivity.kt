/*
 * Shows a full-screen enrolment success message, choosing a COVID variant when that messaging is
 * enabled, and on back opens search results built from the enrolment search parameters, logging a
 * profile event first for new provider enrolments.
 */
package com.drarivia.safety.carecheck.view

import android.os.Bundle
import android.view.WindowManager
import app.AppComponent
import carecheck.R
import com.drarivia.payments.ui.upgrade.EventTapListener
import com.drarivia.sdk.caremodules.UserSession
import app.base.BaseActivity
import com.drarivia.sdk.models.SearchParameters
import no.ImageLoader
import com.drarivia.safety.carecheck.databinding.ActivityEnrolmentSuccessBinding as ActivityBinding
import analytics.AnalyticsTracker

class EnrolmentSuccessActivity : BaseActivity() {
    private lateinit var binding: ActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding.tvMessage.text =
            if ((UserSession.getInstance() as UserSession).isCovidMessagingEnabled()) resources.getString(R.string.enrolment_success_msg_covid) else resources
                .getString(R.string.enrolment_success_msg)
        // The go-home tap is handled by an EventTapListener bound to this activity.
        binding.tvGoToHome.setOnClickListener(EventTapListener(this, 18))
    }

    /**
     * Does not call super, so back navigates to search results instead of simply closing.
     */
    override fun onBackPressed() {
        if(ImageLoader.isNewProviderEnrollment()) {
            AnalyticsTracker.getInstance().trackProfileEvent(
                "Profile Created"
                , "Profile Created"
                , "Profile Created"
                , "OK", true
            );
        }
        (application as AppComponent)
            .modules().navigator.openSearchResults(
            this, SearchParameters.searchParametersForEnrollment?.mServiceId,
            SearchParameters.searchParametersForEnrollment?.mZipCode,
            SearchParameters.searchParametersForEnrollment, true
        )
    }

    companion object
}
