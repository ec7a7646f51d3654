package reviewproviders

import android.app.Activity
import android.view.View

/** Fades the contacts list's rows in, one after another, the first time they are shown. */
class AnimatorHelper(private val activity: Activity) {
    private var shown = -1

    fun animateIn(row: View, position: Int) {
        if (position <= shown) return
        shown = position
        row.alpha = 0f
        row.animate().alpha(1f).setStartDelay(position * 50L).setDuration(200L).start()
    }
}
