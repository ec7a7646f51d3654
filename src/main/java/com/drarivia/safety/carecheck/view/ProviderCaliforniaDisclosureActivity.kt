/*
 * Shows an enrollment disclosure screen where Continue stays disabled until the authorization box
 * is checked. Continue records an analytics action and submits the enrollment together with the
 * request-copy checkbox value. Success opens ProviderScreeningActivity, and failure shows an error
 * dialog holding the returned message. The inner CaliforniaDisclosurePage gives the layout id and
 * zero or null for every other setting it overrides, and it is passed to applyTheme before any
 * view is looked up.
 */
package com.drarivia.safety.carecheck.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.base.BaseActivity
import app.attribute.result.ServerStatus as Severity
import analytics.AnalyticsTracker
import app.member.EnrollmentManager
import com.drarivia.common.ui.HooplaNotificationDialog as AlertDialogFragment
import app.ui.resources.StyleRes as HooplaTheme
import com.drarivia.patternlib.hoopla.ActivityConfigBase
import com.drarivia.patternlib.hoopla.ThemeHelper
import com.drarivia.safety.R
import y2.x.l

class ProviderCaliforniaDisclosureActivity : BaseActivity() {
    val disclosurePage: ThemeHelper = CaliforniaDisclosurePage()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disclosurePage.applyTheme(this, HooplaTheme.HooplaTheme_TrustBackdrop)

        val checkboxAuthorization = findViewById<CheckBox>(R.id.checkboxAuthorization)
        // The button follows the box both ways, so unchecking after a check disables Continue
        // again.
        checkboxAuthorization.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            val buttonContinue = findViewById<Button>(R.id.buttonContinue)
            buttonContinue.isEnabled = isChecked
        }
        findViewById<View>(R.id.buttonContinue).setOnClickListener {
            // The cast expects the current enrollment to be an
            // EnrollmentManager.ProviderEnrollment; its details go along with the analytics
            // action.
            AnalyticsTracker.getInstance().trackAction("provider-enrollment-apps", "provider-enrollment-apps-hoopla", "sitter.enroll.membershipDisclosureCA", "continue", false, (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).details, null)
            val secret = l.utcNow()
            val publicKey = l.utcNow()
            val requestCopy = findViewById<CheckBox>(R.id.checkboxRequestCopy).isChecked
            // Each tap submits again, since the button stays enabled while a request is pending.
            // The request-copy value is read at the moment of the tap.
            EnrollmentManager.submitEnrollment(
                    secret, publicKey, requestCopy, false, defaultCareRequestGroup(), object : EnrollmentManager.EnrollmentListener {
                override fun onResult(success: Boolean, severity: Severity, message: String?) {
                    // On success the screening activity is started while this screen stays in the
                    // back stack.
                    if (success) {
                        ProviderScreeningActivity.start(this@ProviderCaliforniaDisclosureActivity)
                    } else {
                        // If there was an Alert, let's show it so that the user knows
                        val alertDialog = AlertDialogFragment()
                        alertDialog.show(supportFragmentManager, "Error")
                        alertDialog.setTitle("Error")
                        // A null message is shown as empty text, and the dialog's only button just
                        // dismisses it.
                        alertDialog.setMessage(message ?: "")
                        alertDialog.setPositiveButton(getString(R.string.got_it_cta)) { alertDialog.dismiss() }
                    }
                }
            })
        }

        // Continue starts disabled on every creation, and only the checkbox listener above enables
        // it.
        findViewById<View>(R.id.buttonContinue).isEnabled = false

        // textDisclaimer2 holds HTML text
        val disclaimer2 = findViewById<TextView>(R.id.textDisclaimer2)
        disclaimer2.setText(Html.fromHtml(getString(R.string.membership_disclosure_california_text_2)))

        // The view event is sent each time onCreate runs, recreations included.
        AnalyticsTracker.getInstance().trackView("provider-enrollment-apps", "provider-enrollment-apps-hoopla", "sitter.enroll.membershipDisclosureCA", false, (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).details, null)
    }

    /**
     * Every id here is 0 and every view is null, so only layoutId carries a real value, and
     * onScrollChanged is empty, so scrolling has no effect from this class.
     */
    internal inner class CaliforniaDisclosurePage : ActivityConfigBase() {
        override val layoutId: Int
            get() = R.layout.activity_provider_disclosure_california

        override val scrollViewId: Int
            get() = 0

        override val headerId: Int
            get() = 0

        override val titleId: Int
            get() = 0

        override val closeButton: View?
            get() = null

        override val titleView: View?
            get() = null

        override val subTitleView: View?
            get() = null

        override val subTitleId: Int
            get() = 0

        override val captionId: Int
            get() = 0

        override val captionView: View?
            get() = null

        override fun onScrollChanged(activity: AppCompatActivity, scrollOffset: Float) {
        }
    }

    companion object {
        /**
         * Starts the screen with no extras and does not finish the calling activity.
         */
        fun launch(fromActivity: Activity) {
            val launchIntent = Intent(fromActivity, ProviderCaliforniaDisclosureActivity::class.java)
            fromActivity.startActivity(launchIntent)
        }
    }
}
