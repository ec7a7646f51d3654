package common

import android.app.Activity
import android.content.Intent
import com.drarivia.payments.ui.upgrade.SeekerSelectPlan

/** Opens the seeker's classic plan choice for a result under the request code, which is also the feature it offers. */
object UpgradeLauncher {
    @JvmStatic
    fun launch(activity: Activity, requestCode: Int) {
        SeekerSelectPlan.startWithIntent(activity, requestCode, Intent(activity, SeekerSelectPlan::class.java))
    }
}
