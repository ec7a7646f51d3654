/*
 * Holds the job search filter screen's views, each found by id under the root when built:
 * checkboxes for photo and transportation, pills for job type and age group, a minimum hourly rate
 * ruler, a children slider, the two offer rows, a keyword field and the see-results button.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarivia.patternlib.hoopla.SelectionPillsLayout
import com.drarivia.patternlib.hoopla.slider.CareDotSlider
import com.drarivia.patternlib.hoopla.slider.RulerSlider
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.search.R

/** View binding of a provider's job search filters (job_search_filters_hoopla_activity). */
class ApplicantsBinding(private val rootView: View) : ViewBinding {
    /**
     * Every lookup runs in the constructor and each property is non-null, so a layout without one
     * of these ids makes construction throw.
     */
    @JvmField val ckBxHasPhoto: CheckBox = rootView.findViewById(R.id.ckBxHasPhoto)
    @JvmField val tvhasPhoto: TextView = rootView.findViewById(R.id.tvhasPhoto)
    @JvmField val ckBxTransportation: CheckBox = rootView.findViewById(R.id.ckBxTransportation)
    @JvmField val tvRequireTransporation: TextView = rootView.findViewById(R.id.tvRequireTransporation)
    @JvmField val pillsJobType: SelectionPillsLayout = rootView.findViewById(R.id.pillsJobType)
    @JvmField val rulerMinHourlyRate: RulerSlider = rootView.findViewById(R.id.rulerMinHourlyRate)
    @JvmField val tvJobRequirementsHeader: TextView = rootView.findViewById(R.id.tvJobRequirementsHeader)
    @JvmField val tvNumOfChildrenHeader: TextView = rootView.findViewById(R.id.tvNumOfChildrenHeader)
    @JvmField val dotSliderChildren: CareDotSlider = rootView.findViewById(R.id.dotSliderChildren)
    @JvmField val dividerNumberOfChildren: View = rootView.findViewById(R.id.dividerNumberOfChildren)
    @JvmField val tvAgeGroupHeader: TextView = rootView.findViewById(R.id.tvAgeGroupHeader)
    @JvmField val pillsAgeGroup: SelectionPillsLayout = rootView.findViewById(R.id.pillsAgeGroup)
    @JvmField val rlJobOfferIndividual: View = rootView.findViewById(R.id.rlJobOfferIndividual)
    @JvmField val rlJobOfferCompanies: View = rootView.findViewById(R.id.rlJobOfferCompanies)
    @JvmField val etKeyword: CareTextInput = rootView.findViewById(R.id.etKeyword)
    @JvmField val btnSeeResults: View = rootView.findViewById(R.id.btnSeeResults)

    /**
     * The root returned is the one every field was found under.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * inflate passes a null parent with attachToRoot false, so the root's layout_ attributes
         * are dropped and the caller must attach the root itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ApplicantsBinding(inflater.inflate(R.layout.job_search_filters_hoopla_activity, null, false))
    }
}
