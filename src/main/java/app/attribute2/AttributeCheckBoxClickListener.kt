/*
 * Toggles the CareCheckBox on each click, mirrors the new state into its selected flag and into
 * the AttributeValueBoolean held as the clicked view's tag, then tells the page fragment that an
 * attribute changed.
 */
package app.attribute2

import android.view.View

import com.drarivia.patternlib.CareCheckBox
import com.drarivia.sdk.models.AttributeValueBoolean

class AttributeCheckBoxClickListener(
    private val checkBox: CareCheckBox,
    private val pageFragment: AttributePageFragment,
    private val attributeBoolean: AttributeValueBoolean,
    private val mode: AttributeMode,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        checkBox.state = !checkBox.state
        checkBox.isSelected = checkBox.state
        (view.tag as AttributeValueBoolean).mValue = checkBox.state
        pageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode)
    }
}
