/*
 * Handles clicks on an attribute page by mode: mode 0 calls onBackPressed on the fragment's
 * activity, and any other mode opens a multiline edit dialog prefilled from the clicked field.
 */
package app.attribute2

import android.view.View
import app.ui.MultilineEditDialog
import com.drarivia.patternlib.CareEditText
import com.drarivia.sdk.models.AttributeValueString

class AttributeClickListener(
    private val fragment: AttributePageFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                fragment.activity?.onBackPressed()
            }

            else -> {
                // Modes other than 0 require the clicked view to be a CareEditText whose tag holds
                // an AttributeValueString, or the casts throw ClassCastException; missing min and
                // max fall back to 0 and Int.MAX_VALUE.
                val careEditText = (v as CareEditText)
                val attributeValue = careEditText.tag as AttributeValueString
                MultilineEditDialog.showEditDialog(
                    fragment.activity,
                    attributeValue.mLabel,
                    attributeValue.mPresentation.mPlaceHolder,
                    careEditText.getText()
                        .toString(),
                    EditTextTarget(careEditText, 1),
                    (attributeValue.mMinValue ?: 0),
                    (attributeValue.mMaxValue ?: Int.MAX_VALUE),
                    attributeValue.mToolTip
                )
            }
        }
    }
}
