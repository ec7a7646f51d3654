/*
 * When a CareEditText gains focus, opens an autocomplete dialog built from the attribute's text
 * processor and wires it back to the page. The dialog's fallback gets an AttributeStringHolder
 * made from the field's tagged value. The dialog's result feeds an EditTextObserver made from the
 * constructor's attributeString. Losing focus does nothing.
 */
package app.attribute2

import android.view.View

import com.drarivia.patternlib.AutoCompleteTextDialog
import com.drarivia.patternlib.CareEditText
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributeValueString
import app.ui3.Resource

class AttributeFocusListener(val pageFragment: AttributePageFragment,
                             val attribute: Attribute,
                             val attributeString: AttributeValueString,
                             val mode: AttributeMode) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        pageFragment.apply {
            if (hasFocus) {
                // The cast fails with ClassCastException unless the focused view is a CareEditText
                // whose tag holds an AttributeValueString.
                view as CareEditText
                val attributeValueString = view.tag as AttributeValueString
                var caseNum = AutoCompleteTextDialog.DEFAULT_FLAG

                val dialog = Resource.showAutoCompleteDialog(activity, getTextProcessor(attribute))
                // If no dialog is returned, neither the fallback nor the result observer is
                // attached.
                dialog?.apply {
                    fallbackDialog = AttributeStringHolder(pageFragment, attributeValueString, 2)
                    result?.observe(pageFragment, EditTextObserver(view, pageFragment, attributeString, mode, 1))
                }
            }
        }
    }
}
