package com.drarivia.patternlib.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.resources.LayoutIds
import app.ui.resources.ViewIds
import com.drarivia.patternlib.hoopla.calendar.TimeSlotSelectorLite

/**
 * View binding of the time selector sheet: its close button, title, the lite slot selector, the
 * "apply to others" row with its check box, and the save button.
 */
class TimeSelectorViewBinding(
    private val rootView: View,
    @JvmField val closeCTA: View,
    @JvmField val textTitle: TextView,
    @JvmField val timeSelectorLite: TimeSlotSelectorLite,
    @JvmField val checkApplyToOthers: View,
    @JvmField val checkApplyToOthersCheckBox: CompoundButton,
    @JvmField val buttonSave: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TimeSelectorViewBinding {
            val root = inflater.inflate(LayoutIds.time_selector_view, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            return bind(root)
        }

        /** Binds an inflated sheet; a missing view fails with its resource name. */
        @JvmStatic
        fun bind(root: View): TimeSelectorViewBinding {
            val ids = intArrayOf(ViewIds.closeCTA, ViewIds.textTitle, ViewIds.timeSelectorLite,
                ViewIds.checkApplyToOthers, ViewIds.checkApplyToOthersCheckBox, ViewIds.buttonSave)
            val views = ids.map { id ->
                root.findViewById<View>(id)
                    ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            }
            return TimeSelectorViewBinding(root, views[0], views[1] as TextView, views[2] as TimeSlotSelectorLite,
                views[3], views[4] as CompoundButton, views[5])
        }
    }
}
