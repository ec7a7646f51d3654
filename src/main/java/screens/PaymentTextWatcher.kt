package screens

import android.text.Editable
import android.text.TextWatcher

/** Hands a card field's text to its [listener] after each change (kind 1: the card editing screen's fields). */
class PaymentTextWatcher(private val listener: PaymentTextChangeListener, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        listener.onTextChanged(s?.toString().orEmpty())
    }
}
