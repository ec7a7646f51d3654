package vq

import dashboard.StringIds

/**
 * The app's remote settings as the dashboard reads them: the safety center's entry is the title the safety card names
 * (the app's own safety-center string, as the Hoopla card uses; no remote settings service is reached here).
 */
class FirebaseManagerImpl {
    val safetyCenter: Int = StringIds.safety_center
}
