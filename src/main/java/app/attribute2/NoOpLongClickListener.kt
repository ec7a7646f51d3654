package app.attribute2

import android.view.View

/**
 * Long-click listener that consumes the long click and does nothing, so a long press on the view
 * starts nothing else (such as text selection).
 */
class NoOpLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean = true
}
