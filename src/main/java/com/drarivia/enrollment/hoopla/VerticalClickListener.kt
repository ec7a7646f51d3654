/*
 * Handles taps on the vertical-choice screen: getindex 0 forwards to
 * SelectVerticalActivity.onBackPressed. getindex 1 turns the tapped tile's view id into an
 * EnrollmentManager.ServiceId stored through enrollmentDataModel.selectVertical. After the choice,
 * the l.isSeeker() path logs the vertical and starts SeekerHowSoonActivity for a result. The
 * l.isCaregiver() path acts only while the session is enrolling, copying the vertical into the
 * provider enrollment and the session and opening the experience-attributes screen. Either way,
 * the current EnrollmentState, when one exists, gets the same service value.
 */
package com.drarivia.enrollment.hoopla

import android.content.Intent
import android.view.View
import com.drarivia.enrollment.ProviderProfileExperienceAttributesActivity
import app.main.AnimRes
import app.main.ViewIds
import analytics.AnalyticsTracker
import com.drarivia.sdk.caremodules.EnrollmentState
import app.member.EnrollmentManager
import g.a.a.w.Session
import y2.x.l

class VerticalClickListener(val getindex: Int, val activity: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (getindex) {
            0 -> (activity as SelectVerticalActivity).onBackPressed()
            1 -> {
                // Shadows the Any-typed property with the cast value for the rest of this branch.
                val activity: SelectVerticalActivity = activity as SelectVerticalActivity
                // A view id outside the six tiles leaves the earlier selection in place, and the
                // rest of the branch runs with it.
                when (v?.id) {

                    ViewIds.child_care -> activity.enrollmentDataModel.selectVertical(EnrollmentManager.ServiceId.CHILD_CARE)
                    ViewIds.senior_care -> activity.enrollmentDataModel.selectVertical(EnrollmentManager.ServiceId.SENIOR_CARE)
                    ViewIds.house_keeping -> activity.enrollmentDataModel.selectVertical(EnrollmentManager.ServiceId.HOUSE_KEEPING)
                    ViewIds.pet_care -> activity.enrollmentDataModel.selectVertical(EnrollmentManager.ServiceId.PET_CARE)
                    ViewIds.special_needs -> activity.enrollmentDataModel.selectVertical(EnrollmentManager.ServiceId.SPL_NEEDS)
                    ViewIds.tutoring -> activity.enrollmentDataModel.selectVertical(EnrollmentManager.ServiceId.TUTORING)
                }
                activity.overridePendingTransition(
                    AnimRes.activity_slide_in_from_bottom,
                    AnimRes.activity_slide_out_to_top)
                if (l.isSeeker()) {
                    var ver = ""
                    // Maps the stored vertical to its analytics label: a pet_care tap stores
                    // PET_CARE, which gives "pet_care". Any other value keeps the empty label.
                    when (activity.enrollmentDataModel.vertical) {
                        EnrollmentManager.ServiceId.CHILD_CARE -> ver = "child_care"
                        EnrollmentManager.ServiceId.SPL_NEEDS -> ver = "special_needs"
                        EnrollmentManager.ServiceId.TUTORING -> ver = "tutoring"
                        EnrollmentManager.ServiceId.PET_CARE -> ver = "pet_care"
                        EnrollmentManager.ServiceId.HOUSE_KEEPING -> ver = "house_keeping"
                        EnrollmentManager.ServiceId.SENIOR_CARE -> ver = "senior_care"
                        else -> {}
                    }

                    AnalyticsTracker.getInstance().trackSeekerEvent("seeker-enrollment-apps", "seeker-enrollment-apps-hoopla", "Vertical Selection", ver, false, activity.enrollmentDataModel.vertical, null)

                    // Uses verticalRequestCode so SelectVerticalActivity.onActivityResult can pick
                    // up the how-soon chain's RESULT_OK and go on to the photo step.
                    activity.startActivityForResult(Intent(activity, SeekerHowSoonActivity::class.java), activity.verticalRequestCode)
                } else if (l.isCaregiver()) {
                    val session = Session.singleton()
                    // When the session is not enrolling, nothing is logged or launched here; only
                    // the EnrollmentState update after this block still runs.
                    if (session.isEnrolling()) {
                        AnalyticsTracker.getInstance().trackProviderEvent("provider-enrollment-apps", "provider-enrollment-apps-hoopla", "sitter.enroll.verticalSelection", "vertical_selection", false, activity.enrollmentDataModel.vertical, null)
                        (EnrollmentManager.singleton().enrollment as EnrollmentManager.ProviderEnrollmentData).serviceId = EnrollmentManager.ServiceId.fromValue(activity.enrollmentDataModel.vertical.value)
                        Session.singleton().updateServiceId(activity.enrollmentDataModel.vertical.value)
                        ProviderProfileExperienceAttributesActivity.Companion.launch(activity)
                    }
                }
                // The safe call skips the update when there is no current EnrollmentState; it runs
                // on both paths and on neither.
                EnrollmentState.Companion.current()?.serviceId = activity.enrollmentDataModel.vertical.value

            }
            else -> throw NullPointerException()
        }
    }
}
