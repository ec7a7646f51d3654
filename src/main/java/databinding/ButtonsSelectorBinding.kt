package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.drarivia.patternlib.NavigationItem

/**
 * View binding of the date and time selectors menu (kind 1): one navigation row per calendar demo;
 * the buttons and links menu (kind 0) reads the same six rows under its own names. kind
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

    // The buttons and links menu (kind 0): its six rows in the order of their ids.
    val navigationButtonsAtoms get() = calendarDefault
    val navigationButtonsIcons get() = calendarDrBoth
    val navigationButtonsMolecules get() = calendarDrSingle
    val navigationLinks get() = calendarSingleDate
    val navigationLinksCb get() = calendarWhenYouNeedCare
    val navigationOverlayButtons get() = dateTimeSelectors
}
