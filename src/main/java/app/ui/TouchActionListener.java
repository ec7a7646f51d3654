package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.drarivia.common.ui.CollectCreditCardDetailsFragment;

/**
 * Touch handler whose mode chooses between the credit card form and an autocomplete dropdown.
 */
public final class TouchActionListener implements View.OnTouchListener {
    public final EditText text;
    public final Object target;
    public final int mode;

    public TouchActionListener(Object obj, EditText editText, int i) {
        this.mode = i;
        this.target = obj;
        this.text = editText;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.mode;
        EditText editText = this.text;
        Object obj = this.target;
        // mode 0 serves the credit card fields, any other mode a dropdown text field
        switch (i) {
            case 0:
                // Only finger lift (ACTION_UP, 1) acts; returning false lets the view's own touch
                // handling run too.
                if (motionEvent.getAction() == 1) {
                    CollectCreditCardDetailsFragment collectCreditCardDetailsFragment = (CollectCreditCardDetailsFragment) obj;
                    // Marks the scan result as seen on the first tap into a card field.
                    if (!collectCreditCardDetailsFragment.scanResultSeen) {
                        collectCreditCardDetailsFragment.scanResultSeen = true;
                    }
                    collectCreditCardDetailsFragment.requestFocusLater(editText);
                    collectCreditCardDetailsFragment.showKeyboard(editText);
                }
                return false;
            default:
                if (motionEvent.getAction() == 1) {
                    ue.k_2 autocompleteDropdown = (ue.k_2) obj;
                    autocompleteDropdown.getClass();
                    long elapsed = System.currentTimeMillis() - autocompleteDropdown.k;
                    // A lift more than 300 ms after the stored time, or before it, clears the
                    // dropdown's flag before it is updated.
                    if (elapsed < 0 || elapsed > 300) {
                        autocompleteDropdown.i = false;
                    }
                    ue.k_2.e(autocompleteDropdown, (AutoCompleteTextView) editText);
                }
                return false;
        }
    }
}
