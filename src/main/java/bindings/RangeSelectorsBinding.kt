/*
 * Holds the range selector page's root and its two range bars. bind looks up both bars under the
 * given view and fails at once if either is absent, so a returned binding always holds two
 * non-null bars.
 */
package bindings

import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.ids.ViewIds
import com.custom.rangebarlib.RangeBar

/**
 * View binding of the gallery's range selectors page (activity_range_selector): its two range bars.
 */
class RangeSelectorsBinding(
    private val rootView: View,
    @JvmField val rangeBar1: RangeBar,
    @JvmField val rangeBar2: RangeBar
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): RangeSelectorsBinding {
            // A missing id throws NullPointerException naming the resource, for example the full
            // resource name of range_bar1.
            fun bar(id: Int): RangeBar = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return RangeSelectorsBinding(view, bar(ViewIds.range_bar1), bar(ViewIds.range_bar2))
        }
    }
}
