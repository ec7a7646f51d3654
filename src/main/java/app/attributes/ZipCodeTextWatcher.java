/*
 * Text watcher that ZipCodePopover adds to its query field; none of its three callbacks changes
 * any state, so this watcher starts no lookup.
 */
package app.attributes;

import android.text.Editable;
import android.text.TextWatcher;

public final class ZipCodeTextWatcher implements TextWatcher {
    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String.valueOf(editable);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
