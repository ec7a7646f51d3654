/*
 * Shows the account-close screen with its action bar hidden, logs one impression event when it is
 * created, and attaches a tap listener to the learn-more text. Whether the event is tracked
 * depends on the session role: seekers are not tracked.
 */
package com.drarivia.safety.carecheck.view

import android.os.Bundle
import android.widget.TextView

import analytics.AnalyticsTracker

import com.drarivia.payments.ui.upgrade.EventTapListener
import app.member.SessionState
import app.base.BaseActivity

import carecheck.R

class AccountCloseActivity: BaseActivity() {
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Evaluated once, when the activity object is constructed before onCreate, so a later change
     * of session role is not picked up.
     */
    val shouldTrack:Boolean = !(SessionState.getInstance() as SessionState).isSeeker()

    val analytics = AnalyticsTracker.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_close)
        val ab = supportActionBar
        ab?.hide()
        analytics.trackEvent("Max SSN Retries Impression","","",  shouldTrack)


        val youtubeView: TextView = findViewById(R.id.learnmore)
        youtubeView.setOnClickListener(EventTapListener(this, 16))
    }
}
