package com.drarivia.booking.common

import android.widget.TextView
import com.drarivia.sdk.caremodules.UserSession

/** Which side of a booking the signed-in member is on, and the colour of a booking's status. */
object BookingUiHelper {
    @JvmStatic
    fun isSeekerApp(): Boolean = UserSession.getInstance().isSeeker

    @JvmStatic
    fun isProviderApp(): Boolean = !isSeekerApp()

    @JvmStatic
    fun setStatusColor(view: TextView, color: Int) {
        view.setTextColor(view.context.getColor(color))
    }
}
