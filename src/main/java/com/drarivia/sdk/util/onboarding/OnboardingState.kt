package com.drarivia.sdk.util.onboarding

import app.resources.CareBaseApplication

/** Whether the member has finished the app's onboarding, kept in the app's settings. */
object OnboardingState {
    @JvmStatic
    fun setCompleted(completed: Boolean) {
        CareBaseApplication.getPreferences().edit().putBoolean("onboarding.completed", completed).apply()
    }
}
