/*
 * Keyboard action handler for a credit card field. On Next, Done or Go it asks the fragment to
 * focus the EditText given at construction, not the view that fired the action.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.drarivia.common.ui.CollectCreditCardDetailsFragment;

public final class CreditCardEditorActionListener implements TextView.OnEditorActionListener {
    public final EditText editText;
    public final CollectCreditCardDetailsFragment fragment;

    public CreditCardEditorActionListener(CollectCreditCardDetailsFragment collectCreditCardDetailsFragment, EditText editText) {
        this.fragment = collectCreditCardDetailsFragment;
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Any other action returns false so the view's default action handling still runs;
        // returning true below consumes the action.
        if (i != EditorInfo.IME_ACTION_NEXT && i != EditorInfo.IME_ACTION_DONE && i != EditorInfo.IME_ACTION_GO) {
            return false;
        }
        int noValue = CollectCreditCardDetailsFragment.NO_VALUE;
        this.fragment.requestFocusLater(this.editText);
        return true;
    }
}
