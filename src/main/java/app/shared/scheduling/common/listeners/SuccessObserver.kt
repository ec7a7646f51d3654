package app.shared.scheduling.common.listeners

import android.app.Activity
import androidx.lifecycle.Observer
import app.resources.CareBaseApplication

/**
 * Once the availability is saved the enrollment is done: opens the home, as skipping the step does, and closes
 * the enrollment's screens.
 */
class SuccessObserver(private val activity: Activity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            CareBaseApplication.singleton().experience.navigation().openHome(activity)
            activity.finishAffinity()
        }
    }
}
