/*
 * Reduces a TextWatcher to one String callback and ignores the before-change and during-change
 * calls.
 */
package watchers

import android.text.Editable
import android.text.TextWatcher

/** Tells [onTextChanged] the field's whole text after each edit. */
class ProgressUpdateListener(private val onTextChanged: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is passed on as an empty string.
        onTextChanged(s?.toString() ?: "")
    }
}
