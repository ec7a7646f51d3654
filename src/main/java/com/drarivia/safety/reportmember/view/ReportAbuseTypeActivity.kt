/*
 * First screen of the report flow, where the member picks one of five abuse categories. onCreate
 * restores the report fields and member name from saved state or intent extras, shows the name in
 * the subtitle, and tags each option with a layout resource id. That id both identifies the option
 * and becomes the sub-type screen's layout. A tap maps the id to a localized abuse type label and
 * opens the details screen directly for the other option, or the sub-type screen otherwise, always
 * under request 3000. An OK result closes this screen as well.
 */
package com.drarivia.safety.reportmember.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import analytics.AnalyticsTracker
import app.base.BaseActivity
import com.drarivia.safety.reportmember.R
import com.drarivia.safety.reportmember.databinding.ReportAbuseTypeBinding

class ReportAbuseTypeActivity : BaseActivity() {

    private var memberName: String = ""
    private var contentType: String = ""
    private var contentId: String = ""
    private var reportedMemberId: Long = DEFAULT_VALUE.toLong()
    private lateinit var binding: ReportAbuseTypeBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Either follow-up screen returns here under 3000; this screen finishes on OK without
        // setting a result of its own.
        if (requestCode == 3000 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReportAbuseTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.report_member_title)
        contentType = savedInstanceState?.getString("ContentType")?: intent.getStringExtra("ContentType") ?: ""
        contentId = savedInstanceState?.getString("ContentId") ?: intent.getStringExtra("ContentId") ?: ""
        // As with the other keys saved state wins, but Bundle.getLong yields 0 rather than null
        // when the key is missing.
        reportedMemberId = savedInstanceState?.getLong("ReportedMemberId") ?: intent.getLongExtra("ReportedMemberId", DEFAULT_VALUE.toLong())
        memberName = savedInstanceState?.getString("Name") ?: intent.getStringExtra("Name") ?: ""
        // An absent name leaves an empty string formatted into the subtitle.
        binding.subTitle.text = getString(R.string.report_abuse_type_sub_title, memberName)
        binding.abuse.tag = R.layout.report_inappropriate_post_activity
        binding.fraud.tag = R.layout.report_fake_name_activity
        binding.theft.tag = R.layout.report_theft_activity
        binding.harassment.tag = R.layout.report_abuse_activity
        binding.other.tag = R.layout.report_other_activity
        AnalyticsTracker.getInstance().trackImpression("Report Type Impression", false)
        // Hiding is not written to the saved state, so the subtitle shows again after the activity
        // is recreated.
        binding.subTitleImage.setOnClickListener {
            binding.subTitleContainer.visibility = View.GONE
        }
        // Each item carries the layout of the follow-up screen in its tag
        val onClickListener = View.OnClickListener { v ->
            val bundle = Bundle()
            bundle.putString("ContentType", contentType)
            bundle.putString("ContentId", contentId)
            bundle.putLong("ReportedMemberId", reportedMemberId)
            // Only the five views tagged above use this listener, so the tag is always one of
            // those Int layout ids.
            val id = v.tag as Int
            if(id == R.layout.report_inappropriate_post_activity) {
                bundle.putString("AbuseType", getString(R.string.inappropriate_post))
            } else if (id == R.layout.report_fake_name_activity) {
                bundle.putString("AbuseType", getString(R.string.fake_name))
            } else if (id == R.layout.report_theft_activity) {
                bundle.putString("AbuseType", getString(R.string.theft))
            } else if (id == R.layout.report_abuse_activity) {
                bundle.putString("AbuseType", getString(R.string.harassment))
            } else if(id == R.layout.report_other_activity) {
                bundle.putString("AbuseType", getString(R.string.other))
            }

            // The other option skips the sub-type screen, so no LayoutId or AbuseSubType is sent
            // and the details screen falls back to an empty sub-type.
            if(id == R.layout.report_other_activity) {
                val intent = Intent(this, ReportAbuseDetailsActivity::class.java)
                intent.putExtras(bundle)
                startActivityForResult(intent, 3000)
            } else {
                val intent = Intent(this, ReportAbuseSubTypeActivity::class.java)
                // Example: tapping theft sends LayoutId report_theft_activity, which the sub-type
                // screen then inflates.
                bundle.putInt("LayoutId", id)
                intent.putExtras(bundle)
                startActivityForResult(intent, 3000)
            }
        }
        binding.abuse.setOnClickListener(onClickListener)
        binding.fraud.setOnClickListener(onClickListener)
        binding.theft.setOnClickListener(onClickListener)
        binding.harassment.setOnClickListener(onClickListener)
        binding.other.setOnClickListener(onClickListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("ContentType", contentType)
        outState.putString("ContentId", contentId)
        outState.putLong("ReportedMemberId", reportedMemberId)
        outState.putString("Name",memberName)
    }

    companion object{
        /**
         * Shared fallback of 0 for member ids and layout ids across the report screens.
         */
        const val DEFAULT_VALUE = 0
    }

}
