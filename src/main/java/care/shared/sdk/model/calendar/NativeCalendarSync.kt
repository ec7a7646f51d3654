package care.shared.sdk.model.calendar

import app.resources.CareBaseApplication

/** Whether the member's bookings are written to the phone's calendar: their setting, kept in the app's preferences. */
object NativeCalendarSync {
    private const val KEY = "session.writeToNativeCalendar"

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        CareBaseApplication.getPreferences().edit().putBoolean(KEY, enabled).apply()
    }

    @JvmStatic
    fun isEnabled(): Boolean = CareBaseApplication.getPreferences().getBoolean(KEY, false)
}
