package mr

import android.os.SystemClock

/** Times how long a screen takes to fill in, by the screen's name: from start until the first stop. */
class ScreenTracer {
    private val started = HashMap<String, Long>()

    /** The last completed duration of each screen, in milliseconds. */
    val durations = HashMap<String, Long>()

    fun start(name: String) {
        started[name] = SystemClock.elapsedRealtime()
    }

    fun stop(name: String) {
        val from = started.remove(name) ?: return
        durations[name] = SystemClock.elapsedRealtime() - from
    }

    companion object {
        @JvmStatic
        val instance = ScreenTracer()
    }
}
