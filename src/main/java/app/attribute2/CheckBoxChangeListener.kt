/*
 * Mirrors a checkbox's checked state into three places: its own selected state, the selected state
 * of the accompanying text view, and the AttributeValueBoolean in its tag. It then reports
 * ATTRIBUTE_UPDATED for the given mode. Every caseNum, including values outside 0-2, runs
 * identical steps, so the value does not change the outcome.
 */
package app.attribute2

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton

import com.drarivia.sdk.models.AttributeValueBoolean

class CheckBoxChangeListener(val checkBox: CheckBox,
                             val checkBoxText: View,
                             val pageFragment: AttributePageFragment,
                             val mode: AttributeMode,
                             val caseNum: Int) : CompoundButton.OnCheckedChangeListener {
    /**
     * buttonView is ignored and the constructor's checkBox is used instead, so this listener must
     * be set on that same box.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(caseNum) {
            0 -> {
                (checkBox.tag as AttributeValueBoolean).apply {
                    checkBox.isSelected = isChecked
                    // The box already has this state, so CompoundButton does not notify listeners
                    // again and this assignment does not recurse.
                    checkBox.isChecked = isChecked
                    checkBoxText.isSelected = isChecked
                    // The model is updated before updateEnabledState so the fragment sees the new
                    // value.
                    mValue = isChecked
                    pageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode)
                }
            }
            1 -> {
                (checkBox.tag as AttributeValueBoolean).apply {
                    checkBox.isSelected = isChecked
                    checkBox.isChecked = isChecked
                    checkBoxText.isSelected = isChecked
                    mValue = isChecked
                    pageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode)
                }
            }
            2 -> {
                (checkBox.tag as AttributeValueBoolean).apply {
                    checkBox.isSelected = isChecked
                    checkBox.isChecked = isChecked
                    checkBoxText.isSelected = isChecked
                    mValue = isChecked
                    pageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode)
                }
            }
            else -> {
                (checkBox.tag as AttributeValueBoolean).apply {
                    checkBox.isSelected = isChecked
                    checkBox.isChecked = isChecked
                    checkBoxText.isSelected = isChecked
                    mValue = isChecked
                    pageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode)
                }
            }
        }
    }
}
