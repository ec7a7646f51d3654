/*
 * Shows the claim-success screen. It reports a screen view to analytics, binds the layout, and
 * closes when the back-to-claims button is tapped, which returns to the activity beneath it.
 */
package com.drarivia.enterprisebenefits.features.reimburse.confirmation

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import analytics.AnalyticsTracker

import app.base.BaseActivity

import app.ui.resources.StyleRes as BucThemes

import bindings.EnterpriseReimburseConfirmationActivityBinding

import enterprise.LayoutIds

class ReimburseConfirmationActivity : BaseActivity() {

    companion object {
        const val defaultCode = 0
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: EnterpriseReimburseConfirmationActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before setContentView below so that the inflated views use it.
        setTheme(BucThemes.Theme_HooplaBeige_NoActionBar)
        val mapEventData = mapOf("screen_name" to "Claim Success",
            "user_flow" to "Enterprise Personal Network")

        AnalyticsTracker.getInstance().track("Screen Viewed", mapEventData)

        binding = DataBindingUtil.setContentView(this, LayoutIds.enterprise_reimburse_confirmation_activity)
        // Lets LiveData-backed expressions in the layout follow this activity's lifecycle.
        binding.lifecycleOwner = this

        val clickListener = View.OnClickListener { finish() }
        binding.btnBackToClaims.setOnClickListener(clickListener)
    }
}
