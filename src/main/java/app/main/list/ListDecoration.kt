package app.main.list

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A one-pixel grey line between a list's rows; also above the first and below the last where asked. */
class ListDecoration(private val dividerAboveFirst: Boolean, private val dividerBelowLast: Boolean) :
    RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = Color.LTGRAY }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = position == state.itemCount - 1
        outRect.set(0, if (position == 0 && dividerAboveFirst) 1 else 0, 0, if (!last || dividerBelowLast) 1 else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == 0 && dividerAboveFirst) {
                canvas.drawRect(0f, child.top - 1f, parent.width.toFloat(), child.top.toFloat(), paint)
            }
            if (position != state.itemCount - 1 || dividerBelowLast) {
                canvas.drawRect(0f, child.bottom.toFloat(), parent.width.toFloat(), child.bottom + 1f, paint)
            }
        }
    }
}
