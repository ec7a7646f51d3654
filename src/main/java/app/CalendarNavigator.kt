package app

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import app.base.ActivityCallbacks
import com.drarivia.sdk.caremodules.calendar.CalendarManager

/**
 * The provider calendar as the screens that lead to it reach it: it opens the calendar screen, or,
 * once the calendar was shown before, asks for the calendar permissions and then turns on the
 * calendar sync that adds the provider's job reminders to the device calendar.
 */
object CalendarNavigator {
    fun openCalendar(activity: Activity, fromPushNotification: Boolean) =
        showAvailability(activity, fromPushNotification, com.drarivia.sdk.caremodules.UserSession.getInstance().memberId.toLong())

    fun getAddCalendarEventReminders(memberId: Int, activity: Activity, fromPushNotification: Boolean): CalendarRemindersRequest =
        CalendarRemindersRequest(activity)

    /** Asks for the calendar permissions; once they are granted the calendar sync is turned on. */
    class CalendarRemindersRequest(private val activity: Activity) : ActivityCallbacks {
        fun requestPermissions(activity: Activity) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), 0)
        }

        override fun onPermissionsGranted(context: Context) {
            CalendarManager.getInstance().activateCalendarSync(activity, object : CalendarManager.SyncListener {})
        }
    }

    /** The calendar of the caregiver given, as a family opens it from the caregiver's profile. */
    fun showAvailability(activity: Activity, fromPushNotification: Boolean, providerId: Long) {
        val intent = Intent().setClassName(activity, "com.drarivia.scheduling.ui.providerAvailability.ProviderCalendarActivity")
        intent.putExtra("fromPushNotification", fromPushNotification)
        intent.putExtra("provider_id", providerId)
        activity.startActivity(intent)
    }

    /** The calendar of the signed-in caregiver (memberId), as a job's schedule conflict opens it at the job's day and time. */
    fun openCalendar(activity: Activity, startDate: String?, startTime: String?, memberId: Long) =
        showAvailability(activity, false, memberId)
}
