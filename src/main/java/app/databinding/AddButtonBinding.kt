/*
 * Holds the views of an inflated date-range popover so callers reach the date selector and save
 * button directly; inflate builds the view tree and bind checks that both views exist.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewbinding.ViewBinding
import app.res.DismissAnimationListener
import app.res.ViewIds
import com.drarivia.patternlib.hoopla.calendar.DateSelectorView

/**
 * View binding of the attribute page's date range popover: the date selector and the save button.
 */
class AddButtonBinding(
    private val rootView: View,
    @JvmField val dateSelector: DateSelectorView,
    @JvmField val saveButton: Button
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AddButtonBinding {
            // Inflated with attachToParent false, then added by hand only when asked; with a null
            // parent nothing is attached.
            val root = inflater.inflate(DismissAnimationListener.attribute_date_range_popover, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            return bind(root)
        }

        /** Binds an inflated popover; a missing view fails with its resource name. */
        @JvmStatic
        fun bind(root: View): AddButtonBinding {
            // id tracks the view being looked up, so the exception names the first missing one:
            // date_selector when the selector is absent, otherwise save_btn.
            var id = ViewIds.date_selector
            val dateSelector = root.findViewById<DateSelectorView>(id)
            if (dateSelector != null) {
                id = ViewIds.save_btn
                val saveButton = root.findViewById<Button>(id)
                if (saveButton != null) {
                    return AddButtonBinding(root, dateSelector, saveButton)
                }
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
    }
}
