package listeners;

import android.view.View;
import android.widget.EditText;

/**
 * Focus change of a rate field, kind 2 (PaymentRateActivity's rate rows): a field that gains the
 * focus puts its caret after the amount, so typing appends to it.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final Object target;
    public final EditText field;
    public final int kind;

    public FocusChangeListener(Object target, EditText field, int kind) {
        this.target = target;
        this.field = field;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (kind == 2 && hasFocus && field.getText() != null) {
            field.setSelection(field.getText().length());
        }
    }
}
