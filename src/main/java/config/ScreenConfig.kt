package config

import android.util.DisplayMetrics
import android.view.WindowManager

/** The screen's measures the under/over layout sizes its sheet by. */
object ScreenConfig {
    val screenMetrics = ScreenMetrics()

    class ScreenMetrics {
        /** The sheet's peek height: half of the window's height, so the under content shows above it. */
        @Suppress("DEPRECATION")
        fun peekHeight(windowManager: WindowManager): Int {
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            return metrics.heightPixels / 2
        }
    }
}
