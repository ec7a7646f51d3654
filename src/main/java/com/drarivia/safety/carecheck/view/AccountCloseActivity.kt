package com.drarivia.safety.carecheck.view

import android.os.Bundle
import android.widget.TextView

import analytics.AnalyticsTracker

import com.drarivia.payments.ui.upgrade.EventTapListener
import com.drarivia.sdk.caremodules.UserSession
import app.base.BaseActivity

import carecheck.R

class AccountCloseActivity: BaseActivity() {
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Read once when the activity is constructed; seekers pass false, so their events are not
     * tracked.
     */
    val shouldTrack:Boolean = !UserSession.getInstance().isSeeker()

    val analytics = AnalyticsTracker.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_close)
        val ab = supportActionBar
        ab?.g()
        // Logged on every onCreate, including recreation after rotation.
        analytics.trackEvent("Max SSN Retries Impression","","",  shouldTrack)


        val youtubeView: TextView = findViewById(R.id.learnmore)
        youtubeView.setOnClickListener(EventTapListener(this, 16))
    }
}
