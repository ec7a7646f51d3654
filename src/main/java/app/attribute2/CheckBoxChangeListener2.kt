/*
 * On a check change, copies isChecked into the selected flags of the box and its text view, and
 * into the mValue of the AttributeValueListItem tagged on the box. It then reports
 * ATTRIBUTE_UPDATED to the fragment in the given mode. No other boxes are touched, so several
 * options can be on at once; both caseId branches are identical.
 */
package app.attribute2

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.drarivia.sdk.models.AttributeValueList
import com.drarivia.sdk.models.AttributeValueListItem

class CheckBoxChangeListener2(
    val checkBox: CheckBox,
    val checkBoxText: View,
    val attributePageFragment: AttributePageFragment,
    val attributeList: AttributeValueList,
    val mode: AttributeMode,
    val caseId: Int
) : CompoundButton.OnCheckedChangeListener{

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(caseId){
            0->{
                // The item comes from checkBox's tag, not from buttonView's, so the listener must
                // sit on the same box it was built with for the right item to change.
                val item: AttributeValueListItem = checkBox.getTag() as AttributeValueListItem
                checkBox.setSelected(isChecked)
                checkBoxText.setSelected(isChecked)
                item.mValue = isChecked
                attributePageFragment.updateEnabledState(
                    AttributePageEvent.ATTRIBUTE_UPDATED,
                    mode
                )
            }
            else -> {
                val item: AttributeValueListItem = checkBox.getTag() as AttributeValueListItem
                checkBox.setSelected(isChecked)
                checkBoxText.setSelected(isChecked)
                item.mValue = isChecked
                attributePageFragment.updateEnabledState(
                    AttributePageEvent.ATTRIBUTE_UPDATED,
                    mode
                )
            }
        }
    }

}
