package com.drarivia.sdk.experience

import android.app.Activity
import seeker.SeekerNavigator

/** Starts indirect booking (a one-time child-care search with the flag on) through the seeker navigator. */
object IndirectBookingLauncher {
    @JvmStatic
    fun launch(navigator: SeekerNavigator, activity: Activity, requestCode: Int) {
        navigator.startIndirectBooking(activity, requestCode)
    }
}
