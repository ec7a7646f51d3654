/*
 * A TextWatcher that picks its behaviour by caseIndex. Cases 0 and 1 store the text into a tagged
 * integer or string model and then ask the page fragment to refresh enabled state. Case 2 shows or
 * hides a label and an icon depending on whether any text exists. Any other index calls a callback
 * once the text reaches a required length. All of the work happens in afterTextChanged.
 */
package app.attribute2

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.drarivia.patternlib.CareAutoCompleteTextView
import com.drarivia.patternlib.CareEditText
import com.drarivia.patternlib.CustomTextView
import com.drarivia.sdk.models.AttributeValueInteger
import com.drarivia.sdk.models.AttributeValueString
import kotlin.jvm.internal.Ref

// The meaning of target, bindingView and mode depends on caseIndex.
class AttributeTextWatcher(val target: Any,
                           val bindingView: Any,
                           val mode: Any,
                           val caseIndex: Int) : TextWatcher {
    /**
     * Every branch casts its constructor arguments, so a caseIndex paired with arguments of the
     * wrong types throws ClassCastException on the first edit. In the default branch, target is an
     * IntRef with the required length, for example 6. Typing the sixth character calls mode with
     * the text, the bindingView's String tag and its parent.
     */
    override fun afterTextChanged(s: Editable?) {
        when (caseIndex) {
            0                   -> {
                ((target as CareEditText).tag as AttributeValueInteger).apply {
                    // Empty text keeps the previous integer, but the enabled state is still
                    // refreshed; text that is not a valid Int also keeps the previous integer.
                    if (!TextUtils.isEmpty(s!!.toString())) {
                        // Example: "42" sets mValue to 42. "4x" or "99999999999", which is past
                        // Int range, gives null and leaves mValue unchanged.
                        s.toString().toIntOrNull()?.let { mValue = it }
                    }
                    (bindingView as AttributePageFragment).updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode as AttributeMode)
                }
            }
            1                    -> {
                (target as AttributeValueString).mValue = s.toString()
                (bindingView as AttributePageFragment).updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode as AttributeMode)
            }
            2   -> {
                // A null Editable counts as length 0, so both views are hidden.
                val length = s?.toString()?.length ?: 0
                (target as CustomTextView).visibility = if (length > 0) View.VISIBLE else View.GONE
                (bindingView as ImageView).visibility = if (length > 0) View.VISIBLE else View.GONE
                // Clearing the text also closes any open suggestion dropdown.
                if (length <= 0) {
                    (mode as CareAutoCompleteTextView).dismissDropDown()
                }
            }
            else -> {
                // Fires the callback once the text reaches the expected length.
                if (s!!.isNotEmpty() && s.length == (target as Ref.IntRef).element) {
                    (bindingView as EditText).apply {
                        (mode as (String, String, Any?) -> Any?)(s.toString(), tag as String, parent)
                    }
                }
            }
        }
    }

    /**
     * This and onTextChanged do nothing for any caseIndex; they exist only because TextWatcher
     * requires them.
     */
    override fun beforeTextChanged(s: CharSequence?,
                                   start: Int,
                                   count: Int,
                                   after: Int) {
        when (caseIndex) {
            0                -> {
            }                                             // Not using
        }
    }

    override fun onTextChanged(s: CharSequence?,
                               start: Int,
                               before: Int,
                               count: Int) {
        when (caseIndex) {
            0                -> {
            }                                      // Not using
        }
    }
}
