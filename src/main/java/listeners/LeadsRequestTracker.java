package listeners;

import android.view.View;
import android.widget.EditText;

import com.drarivia.payments.ui.GetPaymentAmountActivity;

/**
 * A tap on a row of GetPaymentAmountActivity (kind 1 an amount row, kind 0 the hours row) hands
 * the focus and the keyboard to the row's field.
 */
public final class LeadsRequestTracker implements View.OnClickListener {
    public final GetPaymentAmountActivity activity;
    public final EditText editText;
    public final int kind;

    public LeadsRequestTracker(GetPaymentAmountActivity activity, EditText editText, int kind) {
        this.activity = activity;
        this.editText = editText;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        GetPaymentAmountActivity.postFocus(activity, editText);
    }
}
