package bindings

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.custom.rangebarlib.RangeBar
import com.drarivia.android.careview.R
import com.drarivia.patternlib.AccordionList
import com.drarivia.patternlib.CustomTextView

/**
 * View binding of the caregiver search's header filters (header_filters_providers, written by hand): the care type
 * list, the ZIP's city and state and its error, the radius and the apply button.
 */
class HeaderFiltersProvidersBinding(
    private val rootView: View,
    @JvmField val verticalList: AccordionList,
    @JvmField val cityState: CustomTextView,
    @JvmField val zipcodeError: CustomTextView,
    @JvmField val radius: RangeBar,
    @JvmField val applyCta: CustomTextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HeaderFiltersProvidersBinding {
            val view = inflater.inflate(R.layout.header_filters_providers, null, false)
            return HeaderFiltersProvidersBinding(
                view, view.findViewById(R.id.vertical_list), view.findViewById(R.id.city_state),
                view.findViewById(R.id.zipcode_error), view.findViewById(R.id.radius), view.findViewById(R.id.apply_cta)
            )
        }
    }
}
