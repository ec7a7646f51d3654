package app.core.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space between a list's rows, and above the first or below the last where asked. */
class SpacingItemDecoration(private val includeFirst: Boolean, private val includeLast: Boolean) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = (8 * view.resources.displayMetrics.density).toInt()
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (position == 0 && !includeFirst) 0 else space
        outRect.bottom = if (position == state.itemCount - 1 && includeLast) space else 0
    }
}
