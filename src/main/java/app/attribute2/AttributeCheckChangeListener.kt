/*
 * Handles a check change on one option of a value-list attribute. In multi-select mode it only
 * mirrors the new state onto the tapped box, its text view and the item's mValue. In single-select
 * mode it may first refuse to clear the current choice. It then clears every option shown in
 * flowLayout and applies isChecked to the tapped one. Each path that gets past the guard tells the
 * fragment the attribute was updated, so the page can recompute its enabled state. The checkBox's
 * tag must be the AttributeValueListItem it stands for, or the casts fail.
 */
package app.attribute2

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributeValueList
import com.drarivia.sdk.models.AttributeValueListItem
import org.apmem.tools.layouts.FlowLayout

class AttributeCheckChangeListener(
    val attributeList: AttributeValueList,
    val checkBox: CheckBox,
    val checkBoxText: View,
    val attribute: Attribute,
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
            if (checkBox.isSelected()) {
                // When the box was already selected and is now being unchecked, a minimum of 1
                // means one option must stay chosen, so the box is re-checked and the handler
                // returns without notifying the fragment. Re-checking fires this listener again
                // with isChecked true, which takes the path below.
                if (!isChecked && (attribute as AttributeValueList).mMinValue != null && (attribute as AttributeValueList).mMinValue == 1) {
                    checkBox.setChecked(true)
                    return //prevent unselect action
                }
            }

            // Child j of flowLayout is paired with mValues[j]; inside it, the check box is found
            // by the item as tag and the text view by the item's mId. A null flowLayout gives a
            // count of 0, so the loop is skipped.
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

            // The tapped box was cleared along with the rest, so its state is set again from
            // isChecked here. If isChecked is false, no option remains selected.
            val item: AttributeValueListItem = checkBox.getTag() as AttributeValueListItem
            checkBox.setSelected(isChecked)
            checkBox.setChecked(isChecked)
            checkBoxText.setSelected(isChecked)
            item.mValue = isChecked
        }

        attributePageFragment.updateEnabledState(
            AttributePageEvent.ATTRIBUTE_UPDATED, mode)
    }
}
