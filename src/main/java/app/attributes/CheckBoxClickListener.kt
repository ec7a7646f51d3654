/*
 * Toggles a check box's selected flag on click and copies the new value into the
 * AttributeValueBoolean stored in the clicked view's tag. It then reports ATTRIBUTE_UPDATED to the
 * page fragment so that the page can re-check its enabled state.
 */
package app.attributes

import android.view.View
import android.widget.CheckBox
import app.attribute2.AttributeMode
import app.attribute2.AttributePageEvent
import app.attribute2.AttributePageFragment
import com.drarivia.sdk.models.AttributeValueBoolean

class CheckBoxClickListener(
    private val checkBox: CheckBox,
    private val attributePageFragment: AttributePageFragment,
    private val attributeValueBoolean: AttributeValueBoolean,
    private val mode: AttributeMode,
    /** 0 for the row, 1 for the box itself; both toggle alike. */
    private val kind: Int = 0,
    ) : View.OnClickListener {
    override fun onClick(view: View) {
        // This uses isSelected, not isChecked. The value is written to the tag object rather than
        // to the constructor's attributeValueBoolean, so the clicked view's tag must hold an
        // AttributeValueBoolean or the cast throws.
        checkBox.isSelected = !checkBox.isSelected
        (view.tag as AttributeValueBoolean).mValue = (checkBox.isSelected)
        attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode)

    }
}
