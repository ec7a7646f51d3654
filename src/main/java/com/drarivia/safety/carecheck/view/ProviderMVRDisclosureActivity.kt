/*
 * Shows the driving-record disclosure and makes the Continue button depend on the authorization
 * checkbox. A checkbox listener sets the button's enabled state to match the box each time it
 * changes. Pressing Continue logs the click, opens ProviderProfileReviewActivity and calls
 * finishAffinity, which closes this activity and the ones beneath it in the task. Back therefore
 * does not return to the disclosure or to earlier enrollment screens. One screen view is logged
 * each time the activity is created.
 */
package com.drarivia.safety.carecheck.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton

import androidx.appcompat.app.AppCompatActivity

import app.ui.resources.StyleRes as HooplaTheme
import com.drarivia.patternlib.hoopla.ActivityConfigBase
import com.drarivia.patternlib.hoopla.ThemeHelper
import com.drarivia.safety.R
import app.base.BaseActivity
import app.member.EnrollmentManager
import app.member.EnrollmentManager.ProviderEnrollment
import analytics.AnalyticsTracker

class ProviderMVRDisclosureActivity : BaseActivity() {
    /**
     * Passed to applyTheme in onCreate, which is where the disclosure layout resource reaches the
     * theme helper.
     */
    val layoutConfig: ThemeHelper = DisclosureLayoutConfig()

    /**
     * Only getLayoutResId returns a real value; every other hook returns 0 or null, or does
     * nothing.
     */
    inner class DisclosureLayoutConfig : ActivityConfigBase() {
        override fun getLayoutResId(): Int {
            return R.layout.activity_provider_mvr_disclosure
        }

        override fun getMenuResId(): Int {
            return 0
        }

        override fun getHeaderView(): View? {
            return null
        }

        override fun getFooterView(): View? {
            return null
        }

        override fun getToolbarTitleRes(): Int {
            return 0
        }

        override fun getToolbarView(): View? {
            return null
        }

        override fun getOverlayView(): View? {
            return null
        }

        override fun getNavIconRes(): Int {
            return 0
        }

        override fun setBackdropAlpha(appCompatActivity: AppCompatActivity, v: Float) {

        }

        override fun getStatusBarColor(): Int {
            return 0
        }

        override fun getBackgroundRes(): Int {
            return 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        layoutConfig.applyTheme(this, HooplaTheme.HooplaTheme_TrustBackdrop)

        // Nothing here sets the button's initial state; the listener only reacts to later changes
        // of the box.
        findViewById<CheckBox>(R.id.checkboxAuthorization).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                findViewById<Button>(R.id.buttonContinue).isEnabled = isChecked
            }
        })

        findViewById<Button>(R.id.buttonContinue).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The cast throws if the current enrollment is not a ProviderEnrollment.
                AnalyticsTracker.getInstance().trackClick("provider-enrollment-apps", "provider-enrollment-apps-hoopla", "sitter.enroll.mvrDisclosure", "Continue", false,
                        (EnrollmentManager.singleton().enrollment as ProviderEnrollment).trackingSource, null)
                this@ProviderMVRDisclosureActivity.startActivity(Intent(this@ProviderMVRDisclosureActivity, ProviderProfileReviewActivity::class.java))
                // Called after startActivity, so the review screen is already launched when this
                // task's stack is cleared.
                this@ProviderMVRDisclosureActivity.finishAffinity()
            }
        })
        AnalyticsTracker.getInstance().trackScreenView("provider-enrollment-apps", "provider-enrollment-apps-hoopla", "sitter.enroll.mvrDisclosure", false, (EnrollmentManager.singleton().enrollment as ProviderEnrollment).trackingSource, null)
    }

    companion object {

    }
}
