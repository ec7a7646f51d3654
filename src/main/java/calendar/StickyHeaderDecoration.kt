/*
 * Draws a floating month title over a RecyclerView whose items each contain a header TextView. The
 * title view is inflated and measured once, on the first draw, and then reused. On each draw,
 * every visible item whose title differs from the one just drawn gets the title painted at its
 * position. The title stays pinned at the top, or is pushed up as the next item comes near.
 */
package calendar

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.resources.LayoutIds
import app.ui.resources.ViewIds

class StickyHeaderDecoration : RecyclerView.ItemDecoration() {

    var headerView: TextView? = null
    var headerHeight = 0

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Measured only once, at the parent width seen on that first draw, so later width changes
        // do not remeasure it.
        if (headerView == null) {
            headerView =
                LayoutInflater.from(parent.context).inflate(LayoutIds.header, parent, false) as TextView
            val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
            val heightSpec =
                View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
            val childWidth = ViewGroup.getChildMeasureSpec(
                widthSpec, 0,
                headerView!!.layoutParams.width
            )
            val childHeigth = ViewGroup.getChildMeasureSpec(
                heightSpec, parent.paddingTop
                        + parent.paddingBottom, headerView!!.layoutParams.height
            )
            headerView!!.measure(childWidth, childHeigth)
            headerHeight = headerView!!.measuredHeight
            headerView!!.layout(0, 0, headerView!!.measuredWidth, headerHeight)
        }
        var previousHeader = ""
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val nextChild: View? = parent.getChildAt(i + 1)
            val title: TextView = child.findViewById<TextView>(ViewIds.header)
            if (previousHeader != title.text.toString()) {
                headerView?.text = title.text.toString()
                val header = headerView!!
                c.save()
                if (nextChild != null) {
                    // With headerHeight 40, a next item at top 70 gives 30, which is under 40, so
                    // the header shifts to 70-40-10-40 = -20 and slides off. With the next item at
                    // top 100 the result is 60, so the header stays at child.top, clamped to 0.
                    if (nextChild.top - headerHeight < headerHeight) {
                        c.translate(
                            0f,
                            (nextChild.top - headerHeight - 10 - headerHeight).toFloat()
                        )
                    } else {
                        c.translate(0f, Math.max(0, child.top - header.height).toFloat())
                    }
                } else {
                    c.translate(0f, Math.max(0, child.top - header.height).toFloat())
                }
                header.draw(c)
                c.restore()
                previousHeader = title.text.toString()
            }
        }
    }


}
