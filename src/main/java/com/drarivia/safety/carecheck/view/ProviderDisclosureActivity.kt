/*
 * Shows the general enrollment disclosure, using the same checkbox-gated Continue as
 * ProviderCaliforniaDisclosureActivity, and presents a popover dialog each time the activity is
 * created. Continue records an analytics action and then checks the session state. When a check
 * matches, a state-specific disclosure activity opens and carries on the flow. Otherwise the
 * enrollment is submitted from here, where success opens ProviderScreeningActivity and failure
 * shows an error dialog with the returned message. The inner DisclosurePage gives the layout id
 * and zero or null for every other setting it overrides.
 */
package com.drarivia.safety.carecheck.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import app.base.BaseActivity
import app.attribute.result.ServerStatus as Severity
import analytics.AnalyticsTracker
import app.member.EnrollmentManager
import g.a.a.w.Session
import com.drarivia.common.ui.HooplaNotificationDialog as AlertDialogFragment
import com.drarivia.common.ui.HooplaNotificationDialog as PopoverFragment
import app.ui.resources.StyleRes as HooplaTheme
import com.drarivia.patternlib.hoopla.ActivityConfigBase
import com.drarivia.patternlib.hoopla.ThemeHelper
import com.drarivia.safety.R
import y2.x.l

class ProviderDisclosureActivity : BaseActivity() {
    val disclosurePage: ThemeHelper = DisclosurePage()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disclosurePage.applyTheme(this, HooplaTheme.HooplaTheme_TrustBackdrop)

        val checkboxAuthorization = findViewById<CheckBox>(R.id.checkboxAuthorization)
        // The button follows the authorization box both ways, so unchecking after a check disables
        // Continue again.
        checkboxAuthorization.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            val buttonContinue = findViewById<Button>(R.id.buttonContinue)
            buttonContinue.isEnabled = isChecked
        }
        findViewById<View>(R.id.buttonContinue).setOnClickListener {
            // The cast expects the current enrollment to be an
            // EnrollmentManager.ProviderEnrollment, and the tap is logged before any routing or
            // submission.
            AnalyticsTracker.getInstance().trackAction("provider-enrollment-apps", "provider-enrollment-apps-hoopla", "sitter.enroll.membershipDisclosure", "continue", false, (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).details, null)

            // Route to a separate disclosure page for matching session states
            if (Session.singleton().state == "") {
                // This screen is not finished, so going back from the state-specific disclosure
                // returns here.
                startActivity(Intent(this@ProviderDisclosureActivity, ProviderCaliforniaDisclosureActivity::class.java))
            } else
                if (Session.singleton().state == "") {
                    startActivity(Intent(this@ProviderDisclosureActivity, ProviderMinnesotaDisclosureActivity::class.java))
                } else {
                    // Else just submit
                    EnrollmentManager.submitEnrollment(
                            l.utcNow(), "", false, false, defaultCareRequestGroup(), object : EnrollmentManager.EnrollmentListener {
                        override fun onResult(success: Boolean, severity: Severity, message: String?) {
                            // On success the screening activity is started while this screen stays
                            // in the back stack.
                            if (success) {
                                ProviderScreeningActivity.start(this@ProviderDisclosureActivity)
                            } else {
                                // If there was an Alert, let's show it so that the user knows
                                val alertDialog = AlertDialogFragment()
                                alertDialog.show(supportFragmentManager, "Error")
                                alertDialog.setTitle("Error")
                                // A null message is shown as empty text, and the only button just
                                // dismisses the dialog.
                                alertDialog.setMessage(message ?: "")
                                alertDialog.setPositiveButton(getString(R.string.got_it_cta)) { alertDialog.dismiss() }
                            }
                        }
                    })
                }
        }

        // Continue starts disabled, and only the checkbox listener above enables it.
        findViewById<View>(R.id.buttonContinue).isEnabled = false

        // Present the popover
        val popover = PopoverFragment()
        popover.show(supportFragmentManager, "popover1")
        // The view event is sent on every creation, and it uses the same cast on the current
        // enrollment as the Continue handler.
        AnalyticsTracker.getInstance().trackView("provider-enrollment-apps", "provider-enrollment-apps-hoopla", "sitter.enroll.membershipDisclosure", false, (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).details, null)
    }

    /**
     * Only layoutId carries a real value; every other id is 0, every view is null, and scroll
     * changes are ignored.
     */
    internal inner class DisclosurePage : ActivityConfigBase() {
        override val layoutId: Int
            get() = R.layout.activity_provider_disclosure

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

    /**
     * The companion is empty, so callers build the Intent for this screen themselves.
     */
    companion object
}
