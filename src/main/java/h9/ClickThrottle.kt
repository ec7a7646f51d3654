package h9

import android.os.SystemClock

/** One app-wide click throttle: a click within a second of the last one asked about is throttled. */
object ClickThrottle {
    private const val INTERVAL_MS = 1000L
    private var lastClickTime = 0L

    /** True when the last call came less than a second ago; every call counts as a click. */
    @JvmStatic
    fun isThrottled(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val throttled = lastClickTime != 0L && now - lastClickTime < INTERVAL_MS
        lastClickTime = now
        return throttled
    }
}
