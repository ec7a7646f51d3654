/*
 * Shows the job-type step of provider enrollment, where the recurring and one-time options are
 * toggled and the user either continues or skips. onCreate copies the zip code, service id and
 * child count from the launching intent into fields, applies the theme through an
 * ActivityLayoutConfig, and attaches one ClickListener per control, each tagged with a numeric
 * action. The listeners write the selection flags back into the activity, enable Next while either
 * flag is set, and on Next start the matching availability screen with request code 1000. Skip
 * closes this task's stack of activities and hands off to the application's navigation.
 */
package com.drarivia.scheduling.ui.providerAvailability

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.drarivia.patternlib.hoopla.DescriptiveButton
import app.resources.CareBaseApplication as CareSDKApplication
import analytics.AnalyticsTracker
import app.member.EnrollmentManager
import app.base.BaseActivity
import com.drarivia.scheduling.R.style as Styles
import com.drarivia.patternlib.hoopla.ActivityConfigBase
import com.drarivia.patternlib.hoopla.ThemeHelper
import com.drarivia.scheduling.R.id as Ids
import com.drarivia.scheduling.R.layout as Layouts

/**
 * Provider availability step where the type of job (recurring or one-time) is chosen.
 */
class ProviderTypeOfJobActivity : BaseActivity() {

    /**
     * These mirror the selected state of the two option buttons; both can be true at once, and
     * then Next takes the recurring path.
     */
    private var recurringSelected = false
    private var oneTimeSelected = false
    private var numberOfChildren = 0
    /**
     * Gives the theme helper this screen's layout resource; it is created with the activity, so it
     * is ready when onCreate applies the theme.
     */
    private val layoutDelegate: ThemeHelper = ActivityLayoutConfig()
    private var zipCode = ""
    private var serviceId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras fall back to an empty string and zero children.
        zipCode = intent.getStringExtra(EXTRA_ZIP_CODE) ?: ""
        serviceId = intent.getStringExtra(EXTRA_SERVICE_ID) ?: ""
        numberOfChildren = intent.getIntExtra(EXTRA_NUMBER_OF_CHILDREN, 0)
        // Runs before the view lookups below; no other code in this class sets a content view.
        layoutDelegate.applyTheme(this, Styles.HooplaTheme_TrustBackdrop)
        // Action codes are 0 recurring, 1 one-time, 2 Next and 3 Skip; ClickListener treats any
        // code other than 0 to 2 as Skip.
        findViewById<DescriptiveButton>(Ids.recurring).setOnClickListener(ClickListener(0, this))
        findViewById<DescriptiveButton>(Ids.one_time).setOnClickListener(ClickListener(1, this))
        findViewById<Button>(Ids.next).setOnClickListener(ClickListener(2, this))
        findViewById<TextView>(Ids.skip).setOnClickListener(ClickListener(3, this))
        // The as cast throws ClassCastException if the enrollment is not a ProviderEnrollment; the
        // same cast is repeated for every tracked click.
        AnalyticsTracker.getInstance().trackPageView("provider-enrollment-apps",
            "provider-enrollment-apps-hoopla", "sitter.enroll.jobType", false, (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).details,
            null)
    }

    /**
     * Super is not called, so the back key leaves this screen open, and Skip or Next are the ways
     * forward.
     */
    override fun onBackPressed() {
        // Do not allow back for this activity
    }

    /**
     * Only getLayoutResId returns a value here; every view getter returns null, every id getter
     * returns 0 and offset changes do nothing.
     */
    private inner class ActivityLayoutConfig : ActivityConfigBase() {
        override fun onOffsetChanged(activity: AppCompatActivity, offset: Float) {
        }

        override fun getPrimaryView(): View? {
            return null
        }

        override fun getPrimaryViewId(): Int {
            return 0
        }

        override fun getLayoutResId(): Int {
            return Layouts.activity_provider_type_of_job
        }

        override fun getExtraResId(): Int {
            return 0
        }

        override fun getSecondaryView(): View? {
            return null
        }

        override fun getSecondaryViewId(): Int {
            return 0
        }

        override fun getTertiaryView(): View? {
            return null
        }

        override fun getTertiaryViewId(): Int {
            return 0
        }

        override fun getQuaternaryView(): View? {
            return null
        }

        override fun getQuaternaryViewId(): Int {
            return 0
        }
    }
    /**
     * A nested class, not inner, so it holds the activity explicitly and reads and writes the
     * activity's private fields through it, which Kotlin allows.
     */
    internal class ClickListener(private val action: Int, private val host: ProviderTypeOfJobActivity) : View.OnClickListener {

        override fun onClick(view: View) {
            when (action) {
                0 -> {
                    AnalyticsTracker.getInstance().trackClick("provider-enrollment-apps",
                            "provider-enrollment-apps-hoopla", "sitter.enroll.jobType", "recurring", false, (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).details,
                            null)
                    // Copies the button's current selected state rather than flipping the flag, so
                    // the field follows whatever the button reports.
                    host.recurringSelected = host.findViewById<DescriptiveButton>(Ids.recurring).isSelected
                    // Next stays enabled while at least one option is selected; for example,
                    // recurring off and one-time on still enables it.
                    host.findViewById<Button>(Ids.next).isEnabled = host.recurringSelected || host.oneTimeSelected
                }
                1 -> {
                    AnalyticsTracker.getInstance().trackClick("provider-enrollment-apps",
                            "provider-enrollment-apps-hoopla", "sitter.enroll.jobType", "one_time", false, (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).details,
                            null)
                    host.oneTimeSelected = host.findViewById<DescriptiveButton>(Ids.one_time).isSelected
                    host.findViewById<Button>(Ids.next).isEnabled = host.recurringSelected || host.oneTimeSelected
                }
                2 -> {
                    // Recurring wins when both flags are set; if neither is set, nothing is
                    // started, yet the Next click is still tracked below.
                    if (host.recurringSelected) {
                        ProviderRecurringJobAvailabilityActivity.start(host, host.zipCode, host.serviceId, 1000)
                    } else if (host.oneTimeSelected) {
                        val intent = Intent(host, ProviderOneTimeJobAvailabilityActivity::class.java)
                        // Only the child count is forwarded on this path; the zip code and service
                        // id are passed only to the recurring screen.
                        intent.putExtra(ProviderOneTimeJobAvailabilityActivity.childCountExtra, host.numberOfChildren)
                        host.startActivityForResult(intent, 1000)
                    }
                    AnalyticsTracker.getInstance().trackClick("provider-enrollment-apps",
                            "provider-enrollment-apps-hoopla", "sitter.enroll.jobType", "next", false, (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).details,
                            null)
                }
                else -> {
                    //Skip
                    AnalyticsTracker.getInstance().trackClick("provider-enrollment-apps",
                            "provider-enrollment-apps-hoopla", "sitter.enroll.jobType", "skip", false, (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).details, null)
                    // Closes this activity and the ones below it that share its affinity before
                    // the next step opens, so they are not left on the back stack.
                    host.finishAffinity()
                    CareSDKApplication.singleton().experience.navigation().openNextStep(host)
                }
            }
        }
    }
    companion object {
        @JvmField
        val EXTRA_ZIP_CODE = "ZIP_CODE"
        @JvmField
        val EXTRA_SERVICE_ID = "SERVICE_ID"
        @JvmField
        val EXTRA_NUMBER_OF_CHILDREN = "NUMBER_OF_CHILDREN"
    }
}
