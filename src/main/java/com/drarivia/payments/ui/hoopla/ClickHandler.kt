/*
 * Handles the three checkout buttons with one listener class, choosing the action from an integer
 * type fixed at construction. Each known type first logs a click with the provider enrollment's
 * tracking source. Continue then hides the keyboard and starts payment submission on the activity,
 * and both back types go back through onBackPressed.
 */
package com.drarivia.payments.ui.hoopla

import android.view.View
import analytics.AnalyticsTracker
import app.member.EnrollmentManager

class ClickHandler(private val type: Int, private val activity: ProviderCheckoutActivity) : View.OnClickListener {

    companion object {
         const val TYPE_CONTINUE = 0
        internal const val TYPE_GO_BACK = 1
        internal const val TYPE_BACK_ARROW = 2
    }

    override fun onClick(v: View?) {
        // Any other type falls into the empty else branch, so the click is ignored and not
        // tracked. The cast of the current enrollment to ProviderEnrollment throws if a different
        // enrollment kind is active.
        when (type) {
            TYPE_CONTINUE -> {
                AnalyticsTracker.getInstance().trackClick("provider-enrollment-apps", "provider-enrollment-apps-hoopla", "sitter.enroll.checkOut", "continue",
                    false, (EnrollmentManager.singleton().enrollment as EnrollmentManager.ProviderEnrollment).trackingSource, null)

                activity.hideKeyboard(v)
                activity.submitPayment()
            }
            TYPE_GO_BACK-> {
                AnalyticsTracker.getInstance().trackClick("provider-enrollment-apps", "provider-enrollment-apps-hoopla", "sitter.enroll.checkOut", "back",
                    false, (EnrollmentManager.singleton().enrollment as EnrollmentManager.ProviderEnrollment).trackingSource, null)
                activity.onBackPressed()
            }
            TYPE_BACK_ARROW-> {
                AnalyticsTracker.getInstance().trackClick("provider-enrollment-apps", "provider-enrollment-apps-hoopla", "sitter.enroll.checkOut", "continue",
                    false, (EnrollmentManager.singleton().enrollment as EnrollmentManager.ProviderEnrollment).trackingSource, null)
                activity.onBackPressed()
            }

            else -> {
            }
        }
    }
}
