/*
 * Check-change handler for a value-list attribute shown as check boxes inside a FlowLayout.
 * Multi-select lists just store the new state on the tapped box, its text view and its tagged
 * item. Single-select lists first clear every option, then apply isChecked to the tapped one, so
 * at most one stays chosen. There is no minimum-selection check, so unchecking the only choice
 * leaves none selected. Every change ends with an ATTRIBUTE_UPDATED notice to the fragment.
 */
package app.attribute2

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.drarivia.sdk.models.AttributeValueList
import com.drarivia.sdk.models.AttributeValueListItem
import org.apmem.tools.layouts.FlowLayout

class ValueListCheckChangeListener(
    val attributeList: AttributeValueList,
    val checkBox: CheckBox,
    val checkBoxText: View,
    val flowLayout: FlowLayout?,
    val attributePageFragment: AttributePageFragment,
    val mode : AttributeMode
) : CompoundButton.OnCheckedChangeListener{

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

        if (attributeList.mMultiSelect) {
            val item: AttributeValueListItem = checkBox.getTag() as AttributeValueListItem
            checkBox.setSelected(isChecked)
            checkBoxText.setSelected(isChecked)
            item.mValue = isChecked
        } else {
            // Child j is paired with mValues[j], so mValues needs at least childCount entries.
            // Each child must contain a view tagged with its item, or the CheckBox cast fails.
            val flowLayoutCount = flowLayout?.childCount ?: 0
            for (j in 0 until flowLayoutCount) {
                val flView = flowLayout?.getChildAt(j)
                if (flView != null) {
                    val subCheckBox = flView
                        .findViewWithTag<View>(attributeList.mValues[j]) as CheckBox
                    val subCheckBoxText = flView
                        .findViewWithTag<View>(
                            (attributeList.mValues[j] as AttributeValueListItem).mId
                        )
                    (attributeList.mValues[j] as AttributeValueListItem).mValue = false
                    subCheckBox.isSelected = false
                    subCheckBox.isChecked = false
                    subCheckBoxText.isSelected = false
                }
            }

            // The tapped box was cleared by the loop with the others, so its selected and checked
            // state and its item are set back from isChecked here.
            val item: AttributeValueListItem = checkBox.getTag() as AttributeValueListItem
            checkBox.setSelected(isChecked)
            checkBox.setChecked(isChecked)
            checkBoxText.setSelected(isChecked)
            item.mValue = isChecked
        }

        attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode)
    }
}
