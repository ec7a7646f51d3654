package navigation

import android.app.Activity

/**
 * Goes on from the availability onboarding once its last step is done: the caregiver's next step (openNextStep,
 * the home, as the availability steps are the enrollment's last), which hands no result back to requestCode.
 */
fun Navigator.launchForResult(activity: Activity, requestCode: Int) {
    openNextStep(activity)
}
