package listeners;

import android.widget.EditText;

import com.drarivia.payments.ui.GetPaymentAmountActivity;

/**
 * Posted on a field of GetPaymentAmountActivity (kind 0): the field takes the focus with the caret
 * after its text, and the keyboard is shown when showKeyboard is set.
 */
public final class PostFocusTask implements Runnable {
    public final GetPaymentAmountActivity activity;
    public final EditText editText;
    public final boolean showKeyboard;
    public final int kind;

    public PostFocusTask(GetPaymentAmountActivity activity, EditText editText, boolean showKeyboard, int kind) {
        this.activity = activity;
        this.editText = editText;
        this.showKeyboard = showKeyboard;
        this.kind = kind;
    }

    @Override
    public void run() {
        editText.requestFocus();
        GetPaymentAmountActivity.moveCursorToEnd(editText);
        if (showKeyboard) {
            activity.showKeyboard(editText);
        }
    }
}
