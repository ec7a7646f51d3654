/*
 * Reacts to focus changes on page fields. In case 0, gaining focus opens a multiline edit dialog
 * seeded from the tagged AttributeValueString and the field's current text, and hands it an
 * EditTextTarget for the result. In other cases the keyboard is shown on focus and hidden on focus
 * loss.
 */
package app.attribute2

import android.view.View

import com.drarivia.patternlib.CareEditText
import com.drarivia.sdk.models.AttributeValueString
import app.ui.MultilineEditDialog

// Case 0 opens an edit dialog for a string attribute; other cases show or hide the keyboard.
class PageFocusListener(val pageFragment: AttributePageFragment,
                        val caseNum: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?,
                               hasFocus: Boolean) {
        when (caseNum) {
            0 -> {
                // Losing focus does nothing in case 0.
                if (hasFocus) {
                    val careEditText = view as CareEditText
                    val attributeValueString = careEditText.tag as AttributeValueString
                    // A missing minimum becomes 0 and a missing maximum becomes Integer.MAX_VALUE,
                    // so an absent bound does not restrict input.
                    MultilineEditDialog.showEditDialog(pageFragment.activity,
                                                       attributeValueString.mLabel,
                                                       attributeValueString.mPresentation.mPlaceHolder,
                                                       careEditText.text.toString(),
                                                       EditTextTarget(careEditText, 2),
                                                       attributeValueString.mMinValue ?: 0,
                                                       attributeValueString.mMaxValue ?: Integer.MAX_VALUE,
                                                       attributeValueString.mToolTip)
                }
            }
            else                                   -> {
                if (hasFocus) {
                    // A null view throws NullPointerException here and in the hide branch.
                    pageFragment.showKeyboard(view!!)
                } else {
                    pageFragment.hideKeyboard(view!!)
                }
            }
        }
    }
}
