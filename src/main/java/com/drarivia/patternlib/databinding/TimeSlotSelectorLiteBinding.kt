package com.drarivia.patternlib.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.resources.ViewIds

/**
 * View binding of the slot list layout: the slots' recycler, the add-slot button and the title.
 */
class TimeSlotSelectorLiteBinding(
    private val rootView: View,
    @JvmField val recyclerTimes: RecyclerView,
    @JvmField val buttonAddTimeSlot: View,
    @JvmField val textTitle: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Binds an inflated slot list; a missing view fails with its resource name. */
        @JvmStatic
        fun bind(root: View): TimeSlotSelectorLiteBinding {
            val ids = intArrayOf(ViewIds.recyclerTimes, ViewIds.buttonAddTimeSlot, ViewIds.textTitle)
            val views = ids.map { id ->
                root.findViewById<View>(id)
                    ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            }
            return TimeSlotSelectorLiteBinding(root, views[0] as RecyclerView, views[1], views[2] as TextView)
        }
    }
}
