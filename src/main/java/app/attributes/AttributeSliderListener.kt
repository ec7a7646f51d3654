/*
 * Copies each slider value into the integer attribute value held in the slider's tag, then tells
 * the page fragment that this attribute changed.
 */
package app.attributes

import app.attribute2.AttributeMode
import app.attribute2.AttributePageEvent
import app.attribute2.AttributePageFragment
import app.ruler.SliderListener
import com.drarivia.patternlib.hoopla.slider.RulerSlider
import com.drarivia.sdk.models.AttributeValueInteger

class AttributeSliderListener(
    private val slider: RulerSlider,
    private val eventBus: AttributePageFragment,
    private val attribute: AttributeMode
): SliderListener {
    override fun updateAttribute(value: Int) {
        // The cast throws if the tag is unset or is not an AttributeValueInteger.
        val atr = slider.getTag() as AttributeValueInteger
        atr.mValue = value
        eventBus.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, attribute)
    }
}
