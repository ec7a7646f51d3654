/*
 * Carries out a child care type choice. It records the chosen flow on the session, copies the
 * session id into DateUtil's session info and into the current seeker profile, starts the
 * attributes screen for a result with request code 1004, and logs the choice. The back arrow
 * instead goes through the activity's own back handling.
 */
package com.drarivia.enrollment.hoopla

import android.view.View

import com.drarivia.enrollment.SeekerEnrollmentAttributesActivity

import app.member.EnrollmentManager
import g.a.a.w.Session
import analytics.AnalyticsTracker
import app.main.common.store.SeekerProfileStore
import app.core.util.DateUtil

class WhatKindOfChildCareClickHandler(private val type: Int, private val parent: Any) :
    View.OnClickListener {

    /**
     * serviceId is CHILD_CARE for every branch, both for the launch and for analytics.
     */
    override fun onClick(view: View) {
        val serviceId = EnrollmentManager.ServiceId.CHILD_CARE
        when (type) {
            NANNIES_RECURRING -> {
                Session.singleton().setFlow("CHILDCARE_NANNIES")
                // The same session id is copied to two places; if no seeker profile is current,
                // the profile step is skipped.
                DateUtil.sessionInfo().sessionId = Session.singleton().sessionId()
                SeekerProfileStore.getInstance().current()?.also {
                    it.sessionId = Session.singleton().sessionId();
                }
                // The third argument is false here and true for ONETIME, and it is the only launch
                // argument that differs between the choices. 1004 is the request code whose
                // RESULT_OK WhatKindOfChildCareActivity forwards to its caller.
                SeekerEnrollmentAttributesActivity.startForResult(
                    (parent as WhatKindOfChildCareActivity),
                    serviceId.value,
                    false,
                    true,
                    1004
                )
                AnalyticsTracker.getInstance().trackEvent(
                    "seeker-enrollment-apps",
                    "seeker-enrollment-apps-hoopla",
                    "Type Selection",
                    "",
                    false,
                    serviceId,
                    mapOf("childcare_type" to "nannies")
                )
            }
            ONETIME -> {
                // The one-time choice is the only branch that sets a different flow.
                Session.singleton().setFlow("CHILDCARE_ONETIME")
                DateUtil.sessionInfo().sessionId = Session.singleton().sessionId()
                SeekerProfileStore.getInstance().current()?.also {
                    it.sessionId = Session.singleton().sessionId();
                }
                SeekerEnrollmentAttributesActivity.startForResult(
                    (parent as WhatKindOfChildCareActivity),
                    serviceId.value,
                    true,
                    true,
                    1004
                )
                AnalyticsTracker.getInstance().trackEvent(
                    "seeker-enrollment-apps",
                    "seeker-enrollment-apps-hoopla",
                    "Type Selection",
                    "",
                    false,
                    serviceId,
                    mapOf("childcare_type" to "one_time")
                )
            }
            NOT_SURE -> {
                // Not sure uses the same flow and launch arguments as nannies; only the
                // childcare_type analytics value tells the two apart.
                Session.singleton().setFlow("CHILDCARE_NANNIES")
                DateUtil.sessionInfo().sessionId = Session.singleton().sessionId()
                SeekerProfileStore.getInstance().current()?.also {
                    it.sessionId = Session.singleton().sessionId();
                }
                SeekerEnrollmentAttributesActivity.startForResult(
                    (parent as WhatKindOfChildCareActivity),
                    serviceId.value,
                    false,
                    true,
                    1004
                )
                AnalyticsTracker.getInstance().trackEvent(
                    "seeker-enrollment-apps",
                    "seeker-enrollment-apps-hoopla",
                    "Type Selection",
                    "",
                    false,
                    serviceId,
                    mapOf("childcare_type" to "not_sure")
                )
            }
            // Goes through the activity's back handling rather than calling finish directly.
            BACK -> (parent as WhatKindOfChildCareActivity).onBackPressed()
            else -> throw NullPointerException()
        }
    }

    companion object {
        const val NANNIES_RECURRING = 0
        const val ONETIME = 1
        const val NOT_SURE = 2
        const val BACK = 3
    }
}
