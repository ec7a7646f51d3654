/*
 * Handles both buttons on the sign-up map: type picks the action, and parent must be the
 * SignUpMapActivity that created the handler. Sign-up returns the provider count as the result and
 * closes the screen, while back just closes it.
 */
package com.drarivia.enrollment.hoopla

import android.app.Activity
import android.content.Intent
import android.view.View

import app.main.AnimRes
import analytics.AnalyticsTracker

/**
 * parent is typed Any but is cast to SignUpMapActivity in every branch, so any other object throws
 * ClassCastException on the first click.
 */
class SignUpMapClickHandler(private val type: Int, private val parent: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            BACK -> (parent as SignUpMapActivity).finish()
            SIGN_UP -> {
                (parent as SignUpMapActivity).setResult(Activity.RESULT_OK, Intent().putExtra("NUMBER_OF_PROVIDERS", parent.numberOfProviders))
                (parent as SignUpMapActivity).finish()
                (parent as SignUpMapActivity).overridePendingTransition(AnimRes.activity_slide_in_from_bottom, AnimRes.activity_slide_out_to_top)
                AnalyticsTracker.getInstance().trackEvent(
                    "seeker-enrollment-apps",
                    "seeker-enrollment-apps-hoopla",
                    "Sign Up",
                    "Sign Up",
                    false,
                    (parent as SignUpMapActivity).enrollmentDataModel.serviceId,
                    null
                )
            }
            else -> throw NullPointerException()
        }
    }

    companion object {
        const val SIGN_UP = 0
        const val BACK = 1
    }
}
