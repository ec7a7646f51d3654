package logging

import android.util.Log

/** Notes each screen as it opens in the app's debug log. */
object ActivityLogger {
    @JvmStatic
    fun logActivity(name: String) {
        Log.d("ActivityLogger", name)
    }
}
