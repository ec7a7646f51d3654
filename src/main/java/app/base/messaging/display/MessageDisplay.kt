package app.base.messaging.display

import android.app.Activity
import android.widget.Toast
import app.main.StringIds

/**
 * The message a seeker sees once the sign-up is done (the photo step came back), shown for durationMs (long
 * messages as a long toast), while the screen behind it is hidden.
 */
class MessageDisplay {
    fun show(activity: Activity, durationMs: Int) {
        Toast.makeText(activity, StringIds.enrollment_complete_message,
            if (durationMs > 2000) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
