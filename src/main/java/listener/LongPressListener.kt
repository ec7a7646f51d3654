package listener

import android.app.Activity
import android.content.Intent
import app.base.BaseActivity
import app.member.ServiceType
import com.drarivia.enrollment.hoopla.SeekerHowSoonActivity

/**
 * Goes on from the new seeker enrollment's choice of care (TypeOfCareFragment): the kind of care becomes the
 * enrollment's, and the how-soon step opens as in the sign-up's choice of care. Its steps end with an OK result
 * under request 2001, which the enrollment's host (EnrollmentFlowActivity) takes on to the photo step.
 */
class LongPressListener {
    fun onTypeOfCareSelected(activity: Activity, type: ServiceType) {
        BaseActivity.component!!.enrollmentDataModel.selectVertical(type)
        activity.startActivityForResult(Intent(activity, SeekerHowSoonActivity::class.java), 2001)
    }
}
