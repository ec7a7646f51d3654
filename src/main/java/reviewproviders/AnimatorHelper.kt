package reviewproviders

import android.app.Activity
import android.os.SystemClock
import android.view.View

/** Fades the contacts list's rows in, one after another, the first time they are shown. */
class AnimatorHelper(private val activity: Activity) {
    private var shown = -1
    private var nextStart = 0L

    fun animateIn(row: View, position: Int) {
        if (position <= shown) return
        shown = position
        row.alpha = 0f
        val now = SystemClock.uptimeMillis()
        val delay = maxOf(0L, nextStart - now)
        nextStart = now + delay + 50L
        row.animate().alpha(1f).setStartDelay(delay).setDuration(200L).start()
    }
}
