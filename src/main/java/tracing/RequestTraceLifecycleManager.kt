package tracing

import android.os.SystemClock
import android.util.Log

/**
 * Screen load traces: a trace runs from a screen's start until its content has loaded; stopping it logs how long
 * that took. Stopping a trace that is not running does nothing.
 */
object RequestTraceLifecycleManager {
    private val started = HashMap<String, Long>()

    @JvmStatic
    fun startTrace(name: String) {
        started[name] = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun stopTrace(name: String) {
        val start = started.remove(name) ?: return
        Log.d("RequestTrace", name + ": " + (SystemClock.elapsedRealtime() - start) + " ms")
    }
}
