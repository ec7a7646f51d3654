package id

import android.app.Activity
import android.content.Intent
import app.base.BaseActivity
import com.drarivia.enterprisebenefits.features.buc.WhatTypeOfBucActivity
import com.drarivia.enterprisebenefits.features.claims.ClaimsListActivity

/**
 * Base of the backup-care plan details screen: the app's base activity, with where its buttons lead. The member's
 * past reimbursements are the claims list; booking backup care starts with the kind of care; the past bookings open
 * nothing yet (their screen is not in the build).
 */
abstract class BaseBucDetailsActivity : BaseActivity() {

    /** Closes [activity], telling its caller it was cancelled. */
    fun finishAndSendCancelResult(activity: Activity) {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }

    /** Opens the member's claims (past reimbursements, and a new one from there). */
    fun showPreviousReimbursementActivity(activity: Activity) {
        activity.startActivity(Intent(activity, ClaimsListActivity::class.java))
    }

    /** Opens the booking's first step, the kind of backup care. */
    fun showBucProviderActivity(activity: Activity) {
        activity.startActivity(Intent(activity, WhatTypeOfBucActivity::class.java))
    }

    fun showPreviousBucBookingsActivity(activity: Activity) {}
}
