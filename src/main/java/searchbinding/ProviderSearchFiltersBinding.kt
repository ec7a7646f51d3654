/*
 * Holds the caregiver search filters layout's views. Each view is looked up by id in the given
 * root once, when the binding is made, and kept in a public field that Java reads directly. The
 * companion's inflate builds the layout with no parent and does not attach it, so the caller must
 * place the root itself.
 */
package searchbinding

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.viewbinding.ViewBinding
import com.drarivia.patternlib.hoopla.SelectionPillsLayout
import com.drarivia.patternlib.hoopla.slider.PillSlider
import com.drarivia.patternlib.hoopla.slider.RangeSelector
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import searchres.R

/** View binding of the caregiver search's filters (provider_search_filters_hoopla_activity). */
class ProviderSearchFiltersBinding(private val rootView: View) : ViewBinding {
    @JvmField val pillsPopularFilters: SelectionPillsLayout = rootView.findViewById(R.id.pillsPopularFilters)
    @JvmField val rangeHourlyRate: RangeSelector = rootView.findViewById(R.id.rangeHourlyRate)
    @JvmField val pillsExperience: PillSlider = rootView.findViewById(R.id.pillsExperience)
    @JvmField val tvGender: View = rootView.findViewById(R.id.tvGender)
    @JvmField val pillsGender: PillSlider = rootView.findViewById(R.id.pillsGender)
    @JvmField val dividerGender: View = rootView.findViewById(R.id.dividerGender)
    @JvmField val pillsLanguages: SelectionPillsLayout = rootView.findViewById(R.id.pillsLanguages)
    @JvmField val llAddLanguages: View = rootView.findViewById(R.id.llAddLanguages)
    @JvmField val tvEducation: View = rootView.findViewById(R.id.tvEducation)
    @JvmField val rlEducation: View = rootView.findViewById(R.id.rlEducation)
    @JvmField val checkBoxCompletedCollege: CheckBox = rootView.findViewById(R.id.checkBoxCompletedCollege)
    @JvmField val dividerEducation: View = rootView.findViewById(R.id.dividerEducation)
    /**
     * GestureListener's kind 0 clears this field by setting empty text, and its kind 4 replaces
     * the items of pillsLanguages above.
     */
    @JvmField val etKeyword: CareTextInput = rootView.findViewById(R.id.etKeyword)
    @JvmField val btnSeeResults: View = rootView.findViewById(R.id.btnSeeResults)

    /**
     * Gives back the root the views were looked up in, so the root and every field come from one
     * view tree.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Static, so Java callers can write ProviderSearchFiltersBinding.inflate(inflater) without
         * Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ProviderSearchFiltersBinding(inflater.inflate(R.layout.provider_search_filters_hoopla_activity, null, false))
    }
}
