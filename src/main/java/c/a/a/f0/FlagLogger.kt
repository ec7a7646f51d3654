package c.a.a.f0

import android.util.Log

/**
 * Debug log of the older build's flag manager.
 */
object FlagLogger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
