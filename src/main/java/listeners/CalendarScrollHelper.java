package listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.drarivia.payments.ui.GetPaymentAmountActivity;

/**
 * Watches a field of GetPaymentAmountActivity. Kind 0, an amount field: the digits typed are
 * cents, so the text is shown again through formatAmount ("1850" as "18.50") with the caret at
 * its end. Kind 1, the hours field: the number is taken as typed. Either way the total of the
 * field's tab is worked out again from the fields, an empty field counting as 0.
 */
public final class CalendarScrollHelper implements TextWatcher {
    public final GetPaymentAmountActivity activity;
    public final EditText editText;
    public final int kind;

    public CalendarScrollHelper(GetPaymentAmountActivity activity, EditText editText, int kind) {
        this.activity = activity;
        this.editText = editText;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (kind == 0 && text.matches(".*\\d.*")) {
            String formatted = GetPaymentAmountActivity.formatAmount(text);
            if (!formatted.equals(text)) {
                editText.setText(formatted);
                GetPaymentAmountActivity.moveCursorToEnd(editText);
                return;
            }
        }
        updateTotal(activity);
    }

    /** The total of the tab shown, from the texts of its fields. */
    public static void updateTotal(GetPaymentAmountActivity activity) {
        if (activity.tabPosition == 0 || activity.isPetCare) {
            activity.updateHourlyTotal(number(activity.hourlyRateEdit), number(activity.hoursWorkedEdit), number(activity.otherExpensesEdit));
        } else {
            activity.updateFlatTotal(number(activity.flatRateEdit), number(activity.flatOtherExpensesEdit));
        }
        activity.updateColors();
    }

    private static String number(EditText field) {
        String text = field.getText().toString().trim();
        try {
            return String.valueOf(Double.parseDouble(text));
        } catch (NumberFormatException e) {
            return "0";
        }
    }
}
