package logging

import android.util.Log

/** Notes in the debug log when a screen is made and when it goes. */
object ScreenLifecycleLogger {
    @JvmStatic
    fun onCreated(name: String) {
        Log.d("ScreenLifecycle", "$name created")
    }

    @JvmStatic
    fun onDestroyed(name: String) {
        Log.d("ScreenLifecycle", "$name destroyed")
    }
}
