/*
 * Handles two account toggles chosen by kind: kind 0 switches native-calendar writing and kind 1
 * connects or disconnects the social login. context and other swap roles between kinds, so a
 * caller has to pass the types each branch casts to, or the cast throws.
 */
package com.drarivia.member.view.account

import android.view.View

import com.drarivia.patternlib.CareToggleButton

import com.drarivia.sdk.caremodules.CareAccount as Account
import care.shared.sdk.model.calendar.NativeCalendarSync
import app.core.util.DateUtil as UiUtils
import com.drarivia.patternlib.CareToggleButton as ToggleView

class SocialToggleListener(
  val kind: Int,
  val context: Any,
  val other: Any,
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        // The logged value is the state being switched to, so it reads "OFF" while writing is
        // currently on.
        UiUtils.trackEvent(
          DATA_SOURCE_NATIVE_CALENDAR,
          "Write to native calendar",
          if ((other as Account).writeToNativeCalendar) "OFF" else "ON",
          0L
        )
        if (other.writeToNativeCalendar) {
          NativeCalendarSync.setEnabled(false)
        } else {
          NativeCalendarSync.setEnabled(true)
        }
        // Only the toggle's displayed state flips here; this method does not change the account's
        // writeToNativeCalendar field.
        val button: ToggleView = context as CareToggleButton
        button.state = !button.state
        return
      }
      1 -> {
        UiUtils.trackEvent(
          DATA_SOURCE_SOCIAL_AUTH,
          "Facebook connected",
          if ((context as Account).facebookConnected) "OFF" else "ON",
          0L
        )
        if (context.facebookConnected) {
          AccountActivity.disconnectFacebook(other as AccountActivity, context)
        } else {
          AccountActivity.connectFacebook(other as AccountActivity, context)
        }
        return
      }
      else -> throw NullPointerException()
    }
  }

  companion object {
    internal const val DATA_SOURCE_NATIVE_CALENDAR = "Booking"
    internal const val DATA_SOURCE_SOCIAL_AUTH = "Social"
  }
}
