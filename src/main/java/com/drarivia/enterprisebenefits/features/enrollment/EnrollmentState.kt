package com.drarivia.enterprisebenefits.features.enrollment

import app.AppComponent

/**
 * Keeps where the member stands in enrollment in the app's preferences: signed in as an employer's member only, and
 * whether an account is still being created.
 */
fun AppComponent.updateEnrollmentState(isEnterpriseMemberOnly: Boolean, isAccountCreationInProgress: Boolean) {
    AppComponent.getPreferences().edit()
        .putBoolean("enrollment.enterpriseMemberOnly", isEnterpriseMemberOnly)
        .putBoolean("enrollment.accountCreationInProgress", isAccountCreationInProgress)
        .apply()
}
