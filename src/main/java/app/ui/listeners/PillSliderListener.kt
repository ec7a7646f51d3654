package app.ui.listeners

import app.attribute2.AttributeMode
import app.attribute2.AttributePageEvent
import app.attribute2.AttributePageFragment
import com.drarivia.patternlib.hoopla.slider.PillSlider
import com.drarivia.sdk.models.AttributeValueList
import com.drarivia.sdk.models.AttributeValueListItem

/**
 * A pill slider's selection (AttributeListBinder, kind 1): the item whose label was picked is the
 * one marked, the others are cleared, and the page is told the attribute changed. The list is the
 * slider's tag.
 */
class PillSliderListener(
    private val slider: PillSlider,
    private val fragment: AttributePageFragment,
    private val mode: AttributeMode,
    private val kind: Int
) : (String?) -> Unit {
    override fun invoke(selected: String?) {
        val list = slider.tag as AttributeValueList
        for (item in list.mValues) {
            (item as AttributeValueListItem).mValue = item.mLabel == selected
        }
        fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode)
    }
}
