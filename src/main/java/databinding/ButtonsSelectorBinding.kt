package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.drarivia.patternlib.NavigationItem

/**
 * View binding of the date and time selectors menu: one navigation row per calendar demo. kind
 * names the layout it was made for.
 */
class ButtonsSelectorBinding(
    private val rootView: ConstraintLayout,
    @JvmField val calendarDefault: NavigationItem,
    @JvmField val calendarDrBoth: NavigationItem,
    @JvmField val calendarDrSingle: NavigationItem,
    @JvmField val calendarSingleDate: NavigationItem,
    @JvmField val calendarWhenYouNeedCare: NavigationItem,
    @JvmField val dateTimeSelectors: NavigationItem,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
