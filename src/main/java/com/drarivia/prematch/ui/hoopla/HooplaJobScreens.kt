package com.drarivia.prematch.ui.hoopla

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.drarivia.android.careview.ui.startup.DeepLinkDispatcherActivity
import java.text.SimpleDateFormat
import java.util.Locale

/** The screens that open the caregiver's Hoopla job view, as its back tells them apart ("sourceScreenName"). */
const val EMPLOYMENT_SELECTION_SCREEN_NAME = "EmploymentSelectionScreen"
const val EMPLOYMENT_DASHBOARD_SCREEN_NAME = "EmploymentDashboardScreen"

/** The extras the Hoopla job view hands the start screen. */
object Constants {
    /** The start screen is opened by back from a job, not by the launcher. */
    const val NAVIGATE_BACK = "navigateBack"
}

/** Runs [block] on the main thread: at once there, else posted to it. */
fun runOnUIThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
}

/** The app's start screen (its launcher), which logs the member in and routes on. */
fun Context.getStartScreenIntent(): Intent = Intent(this, DeepLinkDispatcherActivity::class.java)

/** Dates as the Hoopla job screens show them. */
object Utility {
    /** A server time ("yyyy-MM-dd'T'HH:mm:ss", or a date) as "MMM d, yyyy h:mm a"; "" for none or one it can't read. */
    fun convertToDateTime(serverTime: String?): String {
        if (serverTime.isNullOrEmpty()) return ""
        for (pattern in arrayOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")) {
            try {
                val date = SimpleDateFormat(pattern, Locale.US).parse(serverTime) ?: continue
                return SimpleDateFormat("MMM d, yyyy h:mm a", Locale.US).format(date)
            } catch (e: java.text.ParseException) {
                continue
            }
        }
        return ""
    }
}
