/*
 * Shows the sub-type choices for one abuse type, using the layout resource the type screen passes
 * as LayoutId. Report fields come from saved state or intent extras and live in private fields
 * that onSaveInstanceState writes back. Tapping a NavigationItem child of the choice container
 * sends those fields to the details screen under request 4000, with the item's tag as
 * AbuseSubType. An OK result from there is passed upward before this screen finishes.
 */
package com.drarivia.safety.reportmember.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import analytics.AnalyticsTracker
import com.drarivia.patternlib.NavigationItem
import app.base.BaseActivity
import com.drarivia.safety.reportmember.R

class ReportAbuseSubTypeActivity: BaseActivity() {

    private var contentType: String = ""
    private var contentId: String = ""
    private var reportedMemberId: Long = ReportAbuseTypeActivity.DEFAULT_VALUE.toLong()
    private var layoutId: Int = ReportAbuseTypeActivity.DEFAULT_VALUE
    private var abuseType: String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 4000 matches the request code used when opening the details screen below.
        if (requestCode == 4000 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Callers must supply a real layout resource under LayoutId, since setContentView inflates
        // whatever id ends up here.
        layoutId = savedInstanceState?.getInt("LayoutId") ?: intent.getIntExtra("LayoutId", ReportAbuseTypeActivity.DEFAULT_VALUE)
        abuseType = savedInstanceState?.getString("AbuseType") ?: intent.getStringExtra("AbuseType") ?: ""
        contentId = savedInstanceState?.getString("ContentId") ?: intent.getStringExtra("ContentId") ?: ""
        contentType = savedInstanceState?.getString("ContentType") ?: intent.getStringExtra("ContentType") ?: ""
        reportedMemberId = savedInstanceState?.getLong("ReportedMemberId") ?: intent.getLongExtra("ReportedMemberId", ReportAbuseTypeActivity.DEFAULT_VALUE.toLong())
        // The inflated layout must contain a LinearLayout with id report_abuse_type_child_view,
        // which the loop below walks.
        setContentView(layoutId)
        setTitle(R.string.report_member_title)
        AnalyticsTracker.getInstance().trackImpression(abuseType + " Impression", false)
        val onClickListener = View.OnClickListener {v ->
            val bundle = Bundle()
            bundle.putString("ContentType", contentType)
            bundle.putString("AbuseType", abuseType)
            // A child without a tag stores null, which the details screen turns into an empty
            // sub-type.
            bundle.putString("AbuseSubType", v.tag?.toString())
            bundle.putString("ContentId", contentId)
            bundle.putLong("ReportedMemberId", reportedMemberId)
            val intent = Intent(this, ReportAbuseDetailsActivity::class.java)
            intent.putExtras(bundle)
            startActivityForResult(intent, 4000)
        }
        val viewGroup: ViewGroup = findViewById<LinearLayout>(R.id.report_abuse_type_child_view)
        // Only direct children that are NavigationItem instances get the listener; nested or other
        // views do nothing on tap.
        for (i in 0 until viewGroup.childCount) {
            val view = viewGroup.getChildAt(i)
            if (view is NavigationItem) {
                view.setOnClickListener(onClickListener)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("ContentType", contentType)
        outState.putString("ContentId", contentId)
        outState.putLong("ReportedMemberId", reportedMemberId)
        outState.putInt("LayoutId", layoutId)
        outState.putString("AbuseType", abuseType)
    }
}
