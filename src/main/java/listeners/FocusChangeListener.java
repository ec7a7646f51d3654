package listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.drarivia.payments.ui.GetPaymentAmountActivity;
import com.drarivia.payments.ui.PaymentRateActivity;
import com.drarivia.reviews.submit.SubmitReviewActivity;

/**
 * Focus change of a field, kind 2: a rate field of PaymentRateActivity puts the caret after the
 * amount when it gains the focus and hides the keyboard when it loses it. Kind 7: a ZIP digit
 * field of the search's header filters (the field is the view itself) puts the caret after its
 * digit when it gains the focus. Kind 4: the review form's text (SubmitReviewActivity) shows its tip and length
 * indicator when it gains the focus; they go when the keyboard does. Kinds 0 and 1: an amount or
 * the hours field of GetPaymentAmountActivity puts the caret after its text when it gains the focus.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final Object target;
    public final EditText editText;
    public final int kind;

    public FocusChangeListener(Object target, EditText editText, int kind) {
        this.target = target;
        this.editText = editText;
        this.kind = kind;
    }

    public FocusChangeListener(Object target, int kind) {
        this(target, null, kind);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if ((kind == 0 || kind == 1) && hasFocus) {
            GetPaymentAmountActivity.moveCursorToEnd(editText);
        }
        if (kind == 7 && hasFocus) {
            EditText digit = (EditText) view;
            digit.setSelection(digit.getText().length());
        }
        if (kind == 4 && hasFocus) {
            SubmitReviewActivity form = (SubmitReviewActivity) target;
            form.setTipVisible(true);
            form.findViewById(res.ViewIds.tip_text).setVisibility(View.VISIBLE);
            form.findViewById(res.ViewIds.review_length_progress_indicator).setVisibility(View.VISIBLE);
        }
        if (kind == 2) {
            PaymentRateActivity activity = (PaymentRateActivity) target;
            if (hasFocus) {
                PaymentRateActivity.moveCursorToEnd(activity, editText);
            } else {
                InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }
}
