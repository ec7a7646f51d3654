/*
 * Handles taps on the how-soon screen. The index fixed at construction chooses which of four
 * answers a tap stands for; index 4 goes back instead. For indices 0–3, the tapped
 * DescriptiveButton goes to SeekerHowSoonActivity.selectAnswer, which records the answer and
 * starts the next screen. A seeker event is then logged whose label is the matching answer key.
 * The Any-typed activity is cast to SeekerHowSoonActivity on every path, so any other object
 * throws ClassCastException.
 */
package com.drarivia.enrollment.hoopla

import android.view.View
import com.drarivia.patternlib.hoopla.DescriptiveButton
import analytics.AnalyticsTracker

/**
 * index is one of 0–4 as assigned in SeekerHowSoonActivity.onCreate; any other value reaches the
 * else branch and throws NullPointerException.
 */
class HowSoonClickListener(val index: Int, val activity: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // The cast also smart-casts activity, so the tracking call below can read
                // enrollmentDataModel. The event is sent after selectAnswer has already requested
                // the next activity.
                SeekerHowSoonActivity.selectAnswer(activity as SeekerHowSoonActivity, v as DescriptiveButton)
                AnalyticsTracker.getInstance().trackSeekerEvent(
                    "seeker-enrollment-apps",
                    "seeker-enrollment-apps-hoopla",
                    "How Soon Need Selection",
                    "right_now",
                    false,
                    activity.enrollmentDataModel.vertical,
                    null)
            }
            1 -> {
                SeekerHowSoonActivity.selectAnswer(activity as SeekerHowSoonActivity, v as DescriptiveButton)
                AnalyticsTracker.getInstance().trackSeekerEvent(
                    "seeker-enrollment-apps",
                    "seeker-enrollment-apps-hoopla",
                    "How Soon Need Selection",
                    "within_a_week",
                    false,
                    activity.enrollmentDataModel.vertical,
                    null)
            }
            2 -> {
                SeekerHowSoonActivity.selectAnswer(activity as SeekerHowSoonActivity, v as DescriptiveButton)
                AnalyticsTracker.getInstance().trackSeekerEvent(
                    "seeker-enrollment-apps",
                    "seeker-enrollment-apps-hoopla",
                    "How Soon Need Selection",
                    "within_a_month",
                    false,
                    activity.enrollmentDataModel.vertical,
                    null)
            }
            3 -> {
                SeekerHowSoonActivity.selectAnswer(activity as SeekerHowSoonActivity, v as DescriptiveButton)
                AnalyticsTracker.getInstance().trackSeekerEvent(
                    "seeker-enrollment-apps",
                    "seeker-enrollment-apps-hoopla",
                    "How Soon Need Selection",
                    "just_browsing",
                    false,
                    activity.enrollmentDataModel.vertical,
                    null)
            }
            4 -> {
                (activity as SeekerHowSoonActivity).onBackPressed()
            }
            else -> throw NullPointerException()
        }
    }
}
