/*
 * Wraps the date selector layout, a LinearLayout holding a CalendarView and a TwoInputView.
 * inflate builds the layout detached, adds it to the parent itself when asked, then hands it to
 * bind. bind looks up both views and throws a NullPointerException naming the first one it cannot
 * find.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.ui.resources.LayoutIds
import app.ui.resources.ViewIds
import com.drarivia.patternlib.hoopla.calendar.CalendarView
import com.drarivia.patternlib.hoopla.calendar.TwoInputView

/**
 * View binding of the date selector layout: the start/end two-input header over the calendar.
 */
class DateSelectorBinding(
    private val rootView: LinearLayout,
    @JvmField val calView: CalendarView,
    @JvmField val twoInputView: TwoInputView
) : ViewBinding {
    /**
     * Typed as LinearLayout because bind only builds the binding after casting the root to one.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DateSelectorBinding {
            // Inflated with attachToRoot false so the call returns the layout's own root rather
            // than parent, which bind needs as its root; attaching is done by hand below.
            val root = inflater.inflate(LayoutIds.date_selector, parent, false)
            if (attachToParent) {
                // With a null parent nothing is attached, even when attachToParent is true.
                parent?.addView(root)
            }
            return bind(root)
        }

        /** Binds an inflated date selector; a missing view fails with its resource name. */
        @JvmStatic
        fun bind(root: View): DateSelectorBinding {
            // id is set before each lookup so the throw below names the view that was missing: if
            // calView is absent, id still holds calView's id and twoInputView is never looked up.
            var id = ViewIds.calView
            val calView = root.findViewById<CalendarView>(id)
            if (calView != null) {
                id = ViewIds.twoInputView
                val twoInputView = root.findViewById<TwoInputView>(id)
                if (twoInputView != null) {
                    // The root must be a LinearLayout, or this cast fails.
                    return DateSelectorBinding(root as LinearLayout, calView, twoInputView)
                }
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
    }
}
