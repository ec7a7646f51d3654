package listeners;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Touch on a rate field, kind 1 (PaymentRateActivity's rate rows): a tap gives the field the focus
 * with the caret after the amount, so typing appends to it, and shows the keyboard.
 */
public final class RateTouchListener implements View.OnTouchListener {
    public final Object target;
    public final EditText field;
    public final int kind;

    public RateTouchListener(Object target, EditText field, int kind) {
        this.target = target;
        this.field = field;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (kind != 1 || event.getAction() != MotionEvent.ACTION_UP) {
            return kind == 1;
        }
        field.requestFocus();
        if (field.getText() != null) {
            field.setSelection(field.getText().length());
        }
        InputMethodManager keyboard = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
        return true;
    }
}
