/*
 * Opens an autocomplete dialog when a CareEditText is released, and routes the dialog's outcome
 * back into the attribute. The dialog comes from Resource.showAutoCompleteDialog, using the
 * fragment's text processor for this attribute. An AttributeStringHolder is set as its fallback,
 * and an EditTextObserver bound to the fragment's lifecycle observes its result.
 */
package app.attribute2

import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.LiveData

import com.drarivia.patternlib.AutoCompleteTextDialog
import com.drarivia.patternlib.CareEditText
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributeValueString

import app.ui3.Resource

class AttributeStringTouchListener(
    private val pageFragment: AttributePageFragment,
    private val attribute: Attribute,
    private val attributeString: AttributeValueString,
    private val mode: AttributeMode
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent?): Boolean {
        if (event != null && event.getAction() == MotionEvent.ACTION_UP) {
            // Both casts assume the touched view is a CareEditText whose tag is an
            // AttributeValueString; any other view or tag throws ClassCastException.
            val editText = view as CareEditText
            val tagValue = editText.getTag() as AttributeValueString
            val dialog: AutoCompleteTextDialog? =
                Resource.showAutoCompleteDialog(pageFragment.getActivity(), pageFragment.getTextProcessor(attribute))

            // A null dialog or null result LiveData skips the wiring, yet the release is still
            // reported as handled.
            if (dialog != null) {
                dialog.fallbackDialog = AttributeStringHolder(pageFragment, tagValue, 1)
                val data: LiveData<*>? = dialog.result
                if (data != null)
                    data.observe(pageFragment, EditTextObserver(editText, pageFragment, attributeString, mode, 2))
            }
            return true
        }
        // Actions other than ACTION_UP, and a null event, return false so default touch handling
        // still runs.
        return false
    }

}
