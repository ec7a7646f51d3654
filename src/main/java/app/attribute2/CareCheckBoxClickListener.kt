/*
 * Click handler for a CareCheckBox. It flips the box's state and mirrors the new state into the
 * box's selected flag and into the mValue of the AttributeValueListItem stored as the clicked
 * view's tag. It then reports ATTRIBUTE_UPDATED to the fragment. Both caseId branches run the same
 * steps, so caseId does not change the outcome.
 */
package app.attribute2

import android.view.View
import com.drarivia.patternlib.CareCheckBox
import com.drarivia.sdk.models.AttributeValueList
import com.drarivia.sdk.models.AttributeValueListItem

class CareCheckBoxClickListener(
    val careCheckBox: CareCheckBox,
    val attributePageFragment: AttributePageFragment,
    val attributeList: AttributeValueList,
    val mode: AttributeMode,
    val caseId: Int
) : View.OnClickListener{

    override fun onClick(v: View?) {
        when(caseId){
            0 -> {
                // The state is read back after the flip, so the selected flag and mValue both get
                // the new value. The clicked view must carry an AttributeValueListItem tag or the
                // cast fails.
                careCheckBox.setState(!careCheckBox.getState())
                careCheckBox.setSelected(careCheckBox.getState())
                (v?.tag as AttributeValueListItem).mValue = careCheckBox.getState()
                attributePageFragment.updateEnabledState(
                    AttributePageEvent.ATTRIBUTE_UPDATED,
                    mode
                )

            }
            else -> {
                careCheckBox.setState(!careCheckBox.getState())
                careCheckBox.setSelected(careCheckBox.getState())
                (v?.tag as AttributeValueListItem).mValue = careCheckBox.getState()
                attributePageFragment.updateEnabledState(
                    AttributePageEvent.ATTRIBUTE_UPDATED,
                    mode
                )
            }
        }
    }

}
