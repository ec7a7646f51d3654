/*
 * Shows a post-enrollment pop-up that promotes the on-demand sitter landing page, and logs its
 * view and each button click to AnalyticsTracker. The call-to-action opens that page for a result
 * and sets showHomeActivity. When the result comes back with the flag set, the activity finishes
 * and opens the embedded web app. The flag is saved across recreation, and a recreated instance
 * with it set skips the pop-up and goes straight to the web app. The dismiss link opens the web
 * app without setting the flag.
 */
package com.drarivia.enrollment

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.main.R
import analytics.AnalyticsTracker
import app.member.EnrollmentManager
import g.a.a.w.Session
import app.base.BaseActivity as CommonActivity
import app.main.dialog.AppDialog
import kotlinx.android.synthetic.main.on_demand_buc_dialog.view.*
import x2.a.b.b.a
import y2.x.l

class OnDemandBUCActivity : CommonActivity() {
    private var showHomeActivity = false
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so a cancelled page leads to the web app just as a completed
        // one does. A result for another request code, or one arriving before the button was
        // pressed, is ignored.
        if (requestCode == REQUEST_CODE_ONDEMAND && showHomeActivity) {
            finish()
            a.openEmbeddedWebApp(this, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The flag is only read back from saved state, so a first launch starts with false and
        // shows the pop-up.
        if (savedInstanceState != null) {
            showHomeActivity = savedInstanceState.getBoolean(ON_DEMAND_HOME_ACTIVITY, false)
        }
        if (showHomeActivity) {
            super.onCreate(savedInstanceState)
            a.openEmbeddedWebApp(this, null)
            return
        }
        super.onCreate(savedInstanceState)
        AnalyticsTracker.getInstance().trackView("Post-Enrollment",
                "pop-up",
                Session.singleton().userId(),
                EnrollmentManager.singleton().enrollment.type,
                Session.singleton().userType())
        // Android accepts window features only before content is added, so this call must stay
        // ahead of setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_on_demand_buc)
        val dialog = AppDialog(this, android.R.color.transparent, -1)
        val view = LayoutInflater.from(this).inflate(R.layout.on_demand_buc_dialog, null)
        val span = ForegroundColorSpan(ContextCompat.getColor(this,
                R.color.on_demand_buc_title_fg_color))
        val spannableString = SpannableString(getString(R.string.on_demand_buc_title))
        // Colors the characters at indices 4 through 12 of the title, nine in all, so the string
        // must be at least 13 characters long or setSpan throws. Exclusive-exclusive means text
        // inserted at either edge is not colored.
        spannableString.setSpan(span, 4, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.on_demand_buc_item_label1.setText(spannableString)
        view.on_demand_buc_item_cta.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                l.openWebPageForResult(this@OnDemandBUCActivity,
                        "/babysitter/sitter/ondemand/landingpage", REQUEST_CODE_ONDEMAND)
                dialog.dismiss()
                // The flag is set after the page is launched but before its result can arrive, so
                // onActivityResult sees true.
                showHomeActivity = true
                AnalyticsTracker.getInstance().trackClick("Post-Enrollment",
                        "Babysitting On Demand",
                        "pop-up",
                        "Landing page",
                        "Become a sitter",
                        "button",
                        Session.singleton().userId(),
                        EnrollmentManager.singleton().enrollment.type,
                        Session.singleton().userType())
            }
        })
        view.on_demand_buc_link.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AnalyticsTracker.getInstance().trackClick("Post-Enrollment",
                        "Babysitting On Demand",
                        "pop-up",
                        "dismiss",
                        "dismiss",
                        "button",
                        Session.singleton().userId(),
                        EnrollmentManager.singleton().enrollment.type,
                        Session.singleton().userType())
                a.openEmbeddedWebApp(this@OnDemandBUCActivity, null)
            }
        })
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.topMargin = resources.getDimensionPixelSize(R.dimen.padding_one)
        params.bottomMargin = resources.getDimensionPixelSize(R.dimen.padding_one)
        view.setLayoutParams(params)
        dialog.useCustomView = true
        dialog.customView = view
        dialog.setCancelable(false)
        dialog.showDialog()
    }

    override fun onStart() {
        super.onStart()
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This literal must stay equal to ON_DEMAND_HOME_ACTIVITY, the key onCreate reads back.
        outState.putBoolean("ShowHomeActivity", showHomeActivity)
    }

    companion object {
        /**
         * Shared by the launch in the call-to-action handler and the check in onActivityResult.
         */
        private const val REQUEST_CODE_ONDEMAND = 1000
        private const val ON_DEMAND_HOME_ACTIVITY = "ShowHomeActivity"
    }
}
