package reviewproviders

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The space between the contacts list's rows (one dp under each but the last). */
class BillingType(context: Context) : RecyclerView.ItemDecoration() {
    private val gap = context.resources.displayMetrics.density.toInt().coerceAtLeast(1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.bottom = if (position < (parent.adapter?.itemCount ?: 0) - 1) gap else 0
    }
}
