package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.ids.ViewIds
import com.drarivia.patternlib.NavigationItem

/**
 * View binding of the gallery's four-row menus; kind names the layout it was made for: 0 the list
 * elements menu, 2 the takeovers menu, 3 the selection screen (bind), 4 the UI elements menu. The
 * rows are kept in the order of their ids and read under each menu's names.
 */
class TestHarnessSelectorBinding(
    private val rootView: ConstraintLayout,
    private val first: NavigationItem,
    private val second: NavigationItem,
    private val third: NavigationItem,
    private val fourth: NavigationItem,
    @JvmField val kind: Int
) : ViewBinding {
    constructor(rootView: ConstraintLayout, dividers: NavigationItem, spinners: NavigationItem,
                uiElements: NavigationItem, uiElements2: NavigationItem) :
        this(rootView, dividers, spinners, uiElements, uiElements2, 4)

    override fun getRoot(): ConstraintLayout = rootView

    // The list elements menu (kind 0)
    val chargesListElements get() = first
    val displayListElements get() = second
    val navigationListItems get() = third
    val selectableListElements get() = fourth

    // The takeovers menu (kind 2)
    val actionSheet get() = first
    val alerts get() = second
    val nudges get() = third
    val popovers get() = fourth

    // The selection screen (kind 3)
    val additionalSelectors get() = first
    val rangeSelectors get() = second
    val selectors get() = third
    val steppers get() = fourth

    // The UI elements menu (kind 4)
    val dividers get() = first
    val spinners get() = second
    val uiElements get() = third
    val uiElements2 get() = fourth

    companion object {
        /** The selection screen's rows, looked up in the inflated activity_selection_screen. */
        @JvmStatic
        fun bind(view: View): TestHarnessSelectorBinding {
            fun item(id: Int): NavigationItem = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return TestHarnessSelectorBinding(
                view as ConstraintLayout,
                item(ViewIds.additional_selectors),
                item(ViewIds.range_selectors),
                item(ViewIds.selectors),
                item(ViewIds.steppers),
                3
            )
        }
    }
}
