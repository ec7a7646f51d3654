package com.drarivia.patternlib.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.resources.LayoutIds
import app.ui.resources.ViewIds
import com.drarivia.patternlib.hoopla.calendar.TimeSlotSelectorLite

/**
 * View binding of the time selector layout: close control, apply-to-others row and its check box,
 * save button, the slot list and the day title.
 */
class TimeSelectorViewBinding(
    private val rootView: View,
    @JvmField val closeCTA: View,
    @JvmField val checkApplyToOthers: View,
    @JvmField val checkApplyToOthersCheckBox: CheckBox,
    @JvmField val buttonSave: View,
    @JvmField val timeSelectorLite: TimeSlotSelectorLite,
    @JvmField val textTitle: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TimeSelectorViewBinding {
            val root = inflater.inflate(LayoutIds.time_selector_view, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds an inflated time selector; a missing view fails with its resource name. */
        @JvmStatic
        fun bind(root: View): TimeSelectorViewBinding {
            val ids = intArrayOf(ViewIds.closeCTA, ViewIds.checkApplyToOthers, ViewIds.checkApplyToOthersCheckBox,
                ViewIds.buttonSave, ViewIds.timeSelectorLite, ViewIds.textTitle)
            val views = ids.map { id ->
                root.findViewById<View>(id)
                    ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            }
            return TimeSelectorViewBinding(root, views[0], views[1], views[2] as CheckBox, views[3],
                views[4] as TimeSlotSelectorLite, views[5] as TextView)
        }
    }
}
