/*
 * Asks a seeker how soon care is needed and forwards the choice into the next enrollment screen.
 * onCreate wires the four answer buttons and the back arrow to HowSoonClickListener with indices
 * 0–4. An answer tap comes back into selectAnswer, which stores the button text in
 * enrollmentDataModel and starts a follow-up activity with request code 1004. When that activity
 * returns RESULT_OK, onActivityResult passes its result data up to this screen's caller and
 * finishes, so a completed chain unwinds back to whoever started this one.
 */
package com.drarivia.enrollment.hoopla

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.drarivia.enrollment.SeekerEnrollmentAttributesActivity
import com.drarivia.patternlib.hoopla.DescriptiveButton
import app.main.AnimRes
import app.main.LayoutIds
import app.main.ViewIds
import analytics.AnalyticsTracker
import app.member.EnrollmentManager
import app.ui.resources.StyleRes as HooplaTheme
import com.drarivia.patternlib.hoopla.ActivityConfigBase
import com.drarivia.patternlib.hoopla.ThemeHelper
import app.base.BaseActivity
import app.main.enrollment.EnrollmentDataModel

class SeekerHowSoonActivity :
    BaseActivity() {

    /**
     * lateinit: it must hold a model before onCreate's final analytics call and before any answer
     * tap, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var enrollmentDataModel: EnrollmentDataModel
    val themeHelper: ThemeHelper = HowSoonScreen()

    /**
     * Screen config for themeHelper: only layoutResId names a resource; every other view getter
     * returns null and every other id getter returns 0.
     */
    inner class HowSoonScreen : ActivityConfigBase() {
        public override fun onTransition(activity: androidx.appcompat.app.AppCompatActivity, progress: Float) {
        }

        public override fun titleView(): View? {
            return null
        }

        public override fun titleResId(): Int {
            return 0
        }

        public override fun layoutResId(): Int {
            return LayoutIds.activity_how_soon
        }

        public override fun menuResId(): Int {
            return 0
        }

        public override fun toolbarView(): View? {
            return null
        }

        public override fun toolbarResId(): Int {
            return 0
        }

        public override fun headerView(): View? {
            return null
        }

        public override fun headerResId(): Int {
            return 0
        }

        public override fun footerView(): View? {
            return null
        }

        public override fun footerResId(): Int {
            return 0
        }
    }

    companion object SeekerHowSoonCompanion {
        @JvmStatic
        fun selectAnswer(activity: SeekerHowSoonActivity, button: DescriptiveButton) {
            val analytics = AnalyticsTracker.getInstance()
            // Logs the raw button text with the vertical's value. HowSoonClickListener sends a
            // second, fixed-label event after this returns.
            analytics.trackHowSoonSelection(button.text.toString(), activity.enrollmentDataModel.vertical.value)

            activity.enrollmentDataModel.selectHowSoon(button.text.toString())
            // Child care gets an extra care-type screen; every other vertical goes straight to the
            // attributes screen. Both use request code 1004, and onActivityResult does not check
            // the code, so RESULT_OK from either one finishes this screen.
            if (activity.enrollmentDataModel.vertical.value == EnrollmentManager.ServiceId.CHILD_CARE.value) {
                // We need to select child care types
                val careTypeIntent = Intent(activity, WhatKindOfChildCareActivity::class.java)
                activity.startActivityForResult(careTypeIntent, 1004)
            } else {
                SeekerEnrollmentAttributesActivity.launchForResult(activity, activity.enrollmentDataModel.vertical.value, false, true, 1004)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before anything in this method reads enrollmentDataModel; interceptor is nullable,
        // so with none set the call is skipped.
        interceptor?.injectSeekerHowSoon(this)

        themeHelper.setup(this, HooplaTheme.HooplaTheme_TrustBackdrop)

        findViewById<DescriptiveButton>(ViewIds.right_now).setOnClickListener(
            HowSoonClickListener(
                0,
                this)
        )
        findViewById<DescriptiveButton>(ViewIds.within_a_week).setOnClickListener(
            HowSoonClickListener(
                1,
                this)
        )
        findViewById<DescriptiveButton>(ViewIds.within_a_month).setOnClickListener(
            HowSoonClickListener(
                2,
                this)
        )
         findViewById<DescriptiveButton>(ViewIds.just_browsing).setOnClickListener(
            HowSoonClickListener(
                3,
                this)
            )
        findViewById<View>(ViewIds.back_arrow).setOnClickListener(
            HowSoonClickListener(
                4,
                this)
        )


        // Screen-view event with the same category and action as the answer events, but with an
        // empty label.
        AnalyticsTracker.getInstance().trackSeekerEvent("seeker-enrollment-apps", "seeker-enrollment-apps-hoopla", "How Soon Need Selection", "", false, enrollmentDataModel.vertical, null)
    }

    /**
     * Clearing runs on every resume, including a return from the follow-up screen without
     * RESULT_OK, so the answers show unselected again; refreshState is called after each
     * isSelected change, and the back arrow is not touched.
     */
    override fun onResume() {
        super.onResume()
        // reset all the buttons
        findViewById<DescriptiveButton>(ViewIds.right_now).isSelected = false
        findViewById<DescriptiveButton>(ViewIds.right_now).refreshState()

        findViewById<DescriptiveButton>(ViewIds.within_a_week).isSelected = false
        findViewById<DescriptiveButton>(ViewIds.within_a_week).refreshState()

        findViewById<DescriptiveButton>(ViewIds.within_a_month).isSelected = false
        findViewById<DescriptiveButton>(ViewIds.within_a_month).refreshState()

        findViewById<DescriptiveButton>(ViewIds.just_browsing).isSelected = false
        findViewById<DescriptiveButton>(ViewIds.just_browsing).refreshState()
    }

    public override fun onActivityResult(requestCode: Int,
                                         resultCode: Int,
                                         data: Intent?) {
        // Only RESULT_OK is acted on; a cancel leaves this screen open for another answer. The
        // transition is overridden before finish so the exit uses the slide animations.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            overridePendingTransition(AnimRes.activity_slide_in_from_bottom,
                AnimRes.activity_slide_out_to_top
            )
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
