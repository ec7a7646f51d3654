package jz

import app.resources.CareBaseApplication

/** Keeps, per member, when their profile was last changed on the server. */
object PreferenceManager {
    @JvmStatic
    fun onProfileChanged(memberId: Int) {
        CareBaseApplication.getAppPreferences().edit().putLong("profileChanged$memberId", System.currentTimeMillis()).apply()
    }
}
