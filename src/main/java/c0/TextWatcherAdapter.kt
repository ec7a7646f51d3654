package c0

import android.app.Activity
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/**
 * Text watcher by kind. Kind 11: the onboarding fields page's code and phone fields; once the
 * focused field holds as many characters as its length filter allows, focus moves to the next
 * field.
 */
class TextWatcherAdapter(private val owner: Any, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (kind != 11) return
        val field = (owner as Activity).currentFocus as? EditText ?: return
        if (field.text !== s) return
        val max = field.filters.filterIsInstance<InputFilter.LengthFilter>().firstOrNull()?.max ?: return
        if (s.length >= max) {
            field.focusSearch(View.FOCUS_FORWARD)?.requestFocus()
        }
    }
}
