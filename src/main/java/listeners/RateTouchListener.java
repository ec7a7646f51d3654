package listeners;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.drarivia.payments.ui.PaymentRateActivity;

/**
 * Touch on a field, kind 1: a rate field of PaymentRateActivity takes the focus with the caret
 * after the amount and the keyboard shown, wherever in the text it was touched.
 */
public final class RateTouchListener implements View.OnTouchListener {
    public final PaymentRateActivity activity;
    public final EditText editText;
    public final int kind;

    public RateTouchListener(PaymentRateActivity activity, EditText editText, int kind) {
        this.activity = activity;
        this.editText = editText;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (kind != 1) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            editText.requestFocus();
            PaymentRateActivity.moveCursorToEnd(activity, editText);
            InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
        return true;
    }
}
