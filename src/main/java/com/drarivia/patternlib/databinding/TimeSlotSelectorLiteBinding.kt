package com.drarivia.patternlib.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.resources.ViewIds

/**
 * View binding of the lite time-slot selector: its title, the list of slots and the add button.
 */
class TimeSlotSelectorLiteBinding(
    private val rootView: View,
    @JvmField val textTitle: TextView,
    @JvmField val recyclerTimes: RecyclerView,
    @JvmField val buttonAddTimeSlot: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Binds an inflated selector; a missing view fails with its resource name. */
        @JvmStatic
        fun bind(root: View): TimeSlotSelectorLiteBinding {
            var id = ViewIds.textTitle
            val title = root.findViewById<TextView>(id)
            if (title != null) {
                id = ViewIds.recyclerTimes
                val recycler = root.findViewById<RecyclerView>(id)
                if (recycler != null) {
                    id = ViewIds.buttonAddTimeSlot
                    val add = root.findViewById<View>(id)
                    if (add != null) {
                        return TimeSlotSelectorLiteBinding(root, title, recycler, add)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
    }
}
