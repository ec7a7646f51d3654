/*
 * Confirmation step for a work-related booking. The primary button continues to
 * LocationBucActivity, while the secondary and back buttons only close this screen.
 */
package com.drarivia.enterprisebenefits.features.buc

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import analytics.AnalyticsTracker
import com.drarivia.patternlib.hoopla.DescriptiveButton
import id.WorkRelatedBaseActivity
import app.ui.resources.StyleRes as BucThemes
import o9.ThemeApplier
import rc.StringIds
import rc.ViewIds

class WorkRelatedBookingActivity: WorkRelatedBaseActivity() {
    private val injector = ThemeApplier(this, 16)

    private val secondaryButton by lazy {
        findViewById<DescriptiveButton>(ViewIds.secondary_button)
    }

    private val primaryButton by lazy {
        findViewById<DescriptiveButton>(ViewIds.primary_button)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsTracker.getInstance().trackEvent("Screen Viewed", mapOf(
            "screen_name" to "BUC subsidy confirmation",
            "user_flow" to "Childcare BUC"
        ))

        setTheme(BucThemes.HooplaTheme_TrustBackdrop)
        injector.inject(this)

        findViewById<TextView>(ViewIds.tvHeader).text = getString(StringIds.work_booking_screen_header)

        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener {
            finish()
        }

        // putExtras copies every extra of this screen's own intent. When the screen is opened from
        // WhatTypeOfBucActivity's third option there are none, so LocationBucActivity receives no
        // BucInputObject.
        primaryButton.setOnClickListener {
            // Passes on the BucInputObject extra (the reason) that the reason screen gave.
            startActivity(Intent(this, LocationBucActivity::class.java).putExtras(intent))
        }

        secondaryButton.setOnClickListener {
            finish()
        }
    }
}
