/*
 * Runnable that moves input to field: it focuses the field, puts the cursor at its end through the
 * fragment, updates the optional target's enabled and focusable flags, and shows the keyboard
 * last.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

import com.drarivia.common.ui.CollectCreditCardDetailsFragment;

public final class FocusFieldRunnable implements Runnable {
    public final boolean enabled;
    public final EditText field;
    public final CollectCreditCardDetailsFragment fragment;
    public final EditText target;

    public FocusFieldRunnable(CollectCreditCardDetailsFragment collectCreditCardDetailsFragment, EditText editText, EditText editText2, boolean enable) {
        this.fragment = collectCreditCardDetailsFragment;
        this.field = editText;
        this.target = editText2;
        this.enabled = true;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EditText editText = this.field;
        editText.requestFocus();
        CollectCreditCardDetailsFragment collectCreditCardDetailsFragment = this.fragment;
        int i = CollectCreditCardDetailsFragment.NO_VALUE;
        // getClass() on the fragment throws NullPointerException here if the fragment is null,
        // before the static helper receives it.
        collectCreditCardDetailsFragment.getClass();
        CollectCreditCardDetailsFragment.moveCursorToEnd(collectCreditCardDetailsFragment, editText);
        EditText editText2 = this.target;
        // A null target is allowed and skips the flag updates; all three flags take the same
        // value.
        if (editText2 != null) {
            boolean z = this.enabled;
            editText2.setEnabled(z);
            editText2.setFocusable(z);
            editText2.setFocusableInTouchMode(z);
        }
        collectCreditCardDetailsFragment.showKeyboard(editText);
    }
}
