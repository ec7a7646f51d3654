/*
 * Inflates nothing and checks nothing: it only holds the views its caller passes in. @JvmField
 * lets Java callers read each view as a plain field without a getter. The root is private and
 * reachable only through getRoot. The scrolling moreFiltersRootView is a separate field.
 */
package mi

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.viewbinding.ViewBinding
import com.drarivia.patternlib.AccordionList
import com.drarivia.patternlib.CareCheckBox
import com.drarivia.patternlib.CareRadioGroup
import com.drarivia.patternlib.CustomTextView
import com.rengwuxian.materialedittext.MaterialEditText

/**
 * View binding of the caregiver search's "More filters" (written by hand; its caller looks the views up): sort,
 * age, gender and language choices, education, the yes/no filters, the keyword and the apply button.
 */
class ActionClickListener(
    private val rootView: RelativeLayout,
    @JvmField val ageList: AccordionList,
    @JvmField val ageRadioGroup: CareRadioGroup,
    @JvmField val applyCta: CustomTextView,
    @JvmField val carePro: CareCheckBox,
    @JvmField val college: CareCheckBox,
    @JvmField val educationLayout: LinearLayout,
    @JvmField val genderLayout: LinearLayout,
    @JvmField val genderList: AccordionList,
    @JvmField val genderRadioGroup: CareRadioGroup,
    @JvmField val graduate: CareCheckBox,
    @JvmField val hasPhoto: CareCheckBox,
    @JvmField val hasVideo: CareCheckBox,
    @JvmField val keyword: MaterialEditText,
    @JvmField val languageLayout: LinearLayout,
    @JvmField val languageList: AccordionList,
    @JvmField val languageRadioGroup: CareRadioGroup,
    @JvmField val moreFiltersRootView: ScrollView,
    @JvmField val searchRefineComfortableWithPets: CareCheckBox,
    @JvmField val searchRefineHasOwnTransportation: CareCheckBox,
    @JvmField val searchRefineNonSmoker: CareCheckBox,
    @JvmField val searchRefineRecentlyActive: CareCheckBox,
    @JvmField val sortByRadioGroup: CareRadioGroup
) : ViewBinding {
    /**
     * Returns the RelativeLayout passed in first, not moreFiltersRootView. Whatever attaches this
     * binding to the screen must use this root so that every field's view is inside it.
     */
    override fun getRoot(): View = rootView
}
