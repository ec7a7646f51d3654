package modules

import analytics.AnalyticsScreen
import android.os.SystemClock

/** Times a screen's load: from startTrace until it stops (kept as the last duration) or is cancelled. */
class ScreenTracker {
    var screen: AnalyticsScreen? = null
    private var startedAt = 0L
    var lastDuration: Long? = null

    fun startTrace(screen: AnalyticsScreen) {
        this.screen = screen
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stopTrace() {
        if (screen != null) lastDuration = SystemClock.elapsedRealtime() - startedAt
        screen = null
    }

    fun cancelTrace() {
        screen = null
    }
}
