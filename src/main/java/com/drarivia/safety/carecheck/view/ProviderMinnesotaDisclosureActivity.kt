/*
 * Shows a Minnesota disclosure screen inside the pattern library's themed layout. On Continue, it
 * submits two timestamp values and the request-copy choice through EnrollmentManager. A successful
 * result moves on to ProviderScreeningActivity, and a failure shows an error dialog with the
 * returned message. The inner layout class supplies only the content layout, and disclosureLayout
 * applies it in onCreate before any view is looked up.
 */
package com.drarivia.safety.carecheck.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import com.drarivia.common.ui.HooplaNotificationDialog as AlertDialogFragment
import com.drarivia.safety.R
import app.member.EnrollmentManager
import analytics.AnalyticsTracker
import app.attribute.result.ServerStatus as Severity
import app.base.BaseActivity
import com.drarivia.patternlib.hoopla.ActivityConfigBase
import com.drarivia.patternlib.hoopla.ThemeHelper

class ProviderMinnesotaDisclosureActivity : BaseActivity() {

    /**
     * Returns null or 0 for every slot except layoutRes, so the screen is built from the
     * disclosure layout alone with no header, toolbar, footer, bottom view or background color,
     * and onScroll does nothing.
     */
    inner class MinnesotaDisclosureLayout : ActivityConfigBase() {
        override fun onScroll(activity: androidx.appcompat.app.AppCompatActivity, offset: Float) {}
        override fun headerView(): View? = null
        override fun headerLayoutRes() = 0
        override fun layoutRes() = R.layout.activity_provider_disclosure_minnesota
        override fun backgroundColorRes() = 0
        override fun toolbarView(): View? = null
        override fun toolbarLayoutRes() = 0
        override fun footerView(): View? = null
        override fun footerLayoutRes() = 0
        override fun bottomView(): View? = null
        override fun bottomLayoutRes() = 0
    }

    val disclosureLayout: ThemeHelper = MinnesotaDisclosureLayout()

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the findViewById calls below, because the button and checkbox belong to
        // the layoutRes layout that setUp receives.
        disclosureLayout.setUp(this, com.drarivia.theme.R.style.HooplaTheme_TrustBackdrop)

        findViewById<Button>(R.id.buttonContinue).setOnClickListener {
            AnalyticsTracker.getInstance().track("provider-enrollment-apps", "provider-enrollment-apps-hoopla",
                    "sitter.enroll.membershipDisclosureMN", "continue", false,
                    (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).providerId, null)

            val fcraDisclosure = y2.x.l.utcNow()
            val fcraAuthorization = y2.x.l.utcNow()
            // Read at click time, so the user can toggle the checkbox freely before pressing
            // Continue.
            val fcraRequestCopy = findViewById<CheckBox>(R.id.checkboxRequestCopy).isChecked

            EnrollmentManager.submitRequest(fcraDisclosure, fcraAuthorization, fcraRequestCopy, false, defaultCareRequestGroup(),
                    object : EnrollmentManager.ResultListener {

                        // Only success decides the branch, and severity is not consulted.
                        override fun onResult(success: Boolean, severity: Severity?, errrorMessage: String?) {
                            if(success)
                                ProviderScreeningActivity.start(this@ProviderMinnesotaDisclosureActivity)
                            else {
                                // The dialog is shown first and then configured through
                                // with(dialog), and a null errrorMessage becomes an empty string.
                                val dialog = AlertDialogFragment()
                                dialog.show(supportFragmentManager, "Error")
                                with(dialog) {
                                    setTitle("Error")
                                    setMessage(errrorMessage ?: "")
                                    // The positive button only dismisses the dialog, which leaves
                                    // the user on this screen to press Continue again.
                                    setPositiveButton(this@ProviderMinnesotaDisclosureActivity.getString(R.string.got_it_cta)) { dismiss() }
                                }
                            }
                        }
                    }
            )
        }


        AnalyticsTracker.getInstance().trackScreen("provider-enrollment-apps", "provider-enrollment-apps-hoopla",
                "sitter.enroll.membershipDisclosureMN", false,
                (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).providerId, null)
    }
}
