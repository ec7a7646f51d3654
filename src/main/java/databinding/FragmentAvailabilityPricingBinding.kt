/*
 * Inflates the availability pricing layout and looks up its child count picker, rate list, market
 * rate and minimum hours rows, distance label and save button by id. The views are held as fields
 * for the step's screen to read.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.drarivia.patternlib.IncrementalSelector
import com.drarivia.patternlib.NavigationItem
import com.drarivia.scheduling.R
import com.drarivia.scheduling.widgets.RateListLayout

/** View binding of the availability pricing step (layout fragment_availability_pricing). */
class FragmentAvailabilityPricingBinding(
    private val rootView: View,
    @JvmField val childCountPicker: IncrementalSelector,
    @JvmField val pricingLayout: RateListLayout,
    @JvmField val marketRateLabel: NavigationItem,
    @JvmField val distanceLabel: View,
    @JvmField val minHoursNav: NavigationItem,
    @JvmField val saveButton: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAvailabilityPricingBinding {
            // When attachToParent is true and parent is non-null, LayoutInflater returns parent,
            // so rootView is then the parent and the lookups below search its whole tree.
            val root = inflater.inflate(R.layout.fragment_availability_pricing, parent, attachToParent)
            // Arguments are positional and must follow the constructor's order; each comes from
            // findViewById on the returned root, which searches it and its descendants.
            return FragmentAvailabilityPricingBinding(
                root,
                root.findViewById(R.id.childCountPicker),
                root.findViewById(R.id.pricingLayout),
                root.findViewById(R.id.marketRateLabel),
                root.findViewById(R.id.distanceLabel),
                root.findViewById(R.id.minHoursNav),
                root.findViewById(R.id.saveButton)
            )
        }
    }
}
