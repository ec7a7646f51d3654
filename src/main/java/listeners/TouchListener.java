package listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.drarivia.payments.ui.GetPaymentAmountActivity;

/**
 * Touch on a field of GetPaymentAmountActivity (kind 0 an amount, kind 1 the hours): when the
 * finger lifts, the field takes the focus with the caret after its text and the keyboard shown,
 * wherever in the text it was touched.
 */
public final class TouchListener implements View.OnTouchListener {
    public final GetPaymentAmountActivity activity;
    public final EditText editText;
    public final int kind;

    public TouchListener(GetPaymentAmountActivity activity, EditText editText, int kind) {
        this.activity = activity;
        this.editText = editText;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            editText.requestFocus();
            GetPaymentAmountActivity.moveCursorToEnd(editText);
            activity.showKeyboard(editText);
        }
        return true;
    }
}
