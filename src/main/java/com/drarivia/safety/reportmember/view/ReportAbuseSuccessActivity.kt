/*
 * Confirmation screen shown after a report is submitted. It displays an HTML message with tappable
 * links. Both the back key and the button set RESULT_OK and finish, which the details screen
 * receives under request 5000 and forwards up the flow.
 */
package com.drarivia.safety.reportmember.view

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import analytics.AnalyticsTracker
import app.base.BaseActivity
import com.drarivia.safety.reportmember.R
import com.drarivia.safety.reportmember.databinding.ReportAbuseSuccessBinding as ActivityBinding

class ReportAbuseSuccessActivity : BaseActivity() {

    lateinit var binding: ActivityBinding

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.report_member_title)
        binding.message.isClickable = false
        // LinkMovementMethod makes the links parsed from the HTML string respond to taps.
        binding.message.movementMethod = LinkMovementMethod.getInstance()
        binding.message.text = Html.fromHtml(getString(R.string.report_success_msg))
        AnalyticsTracker.getInstance().trackImpression("Submit Confirmation Impression", true)
        binding.cta.setOnClickListener {
            onBackPressed()
        }

    }

}
