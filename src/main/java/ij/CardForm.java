package ij;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.drarivia.payments.ui.CollectPaymentActivity;

import yi.Layouts;
import yi.ViewIds;

/**
 * The payout form's debit card page: the number, the expiry (MM/YY) and the security code, read as they are typed;
 * callback hears whether they make a card. A saved card shows as its masked number with its last four digits.
 */
public final class CardForm extends Fragment implements TextWatcher {

    /** Told whether the fields make a card. */
    public interface Callback {
        void onCardChanged(boolean valid);
    }

    public String cardNumber = "";
    public String cvv = "";
    public int expMonth;
    public int expYear;
    /** Whether the number came from a camera scan; this form has no scan, so the number is always typed. */
    public boolean usedCamera;
    public Callback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(Layouts.collect_debit_card_fragment, container, false);
        CollectPaymentActivity activity = (CollectPaymentActivity) getActivity();
        if (activity.showLastFourDigits && !TextUtils.isEmpty(activity.lastFourDigits)) {
            ((EditText) root.findViewById(ViewIds.debit_card_number)).setText("************" + activity.lastFourDigits);
        }
        ((EditText) root.findViewById(ViewIds.debit_card_number)).addTextChangedListener(this);
        ((EditText) root.findViewById(ViewIds.debit_card_expiry)).addTextChangedListener(this);
        ((EditText) root.findViewById(ViewIds.debit_card_cvv)).addTextChangedListener(this);
        return root;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        View root = getView();
        if (root == null) {
            return;
        }
        cardNumber = ((EditText) root.findViewById(ViewIds.debit_card_number)).getText().toString().replace(" ", "");
        cvv = ((EditText) root.findViewById(ViewIds.debit_card_cvv)).getText().toString().trim();
        String expiry = ((EditText) root.findViewById(ViewIds.debit_card_expiry)).getText().toString().trim();
        expMonth = 0;
        expYear = 0;
        if (expiry.matches("[0-9]{2}/[0-9]{2}")) {
            expMonth = Integer.parseInt(expiry.substring(0, 2));
            expYear = 2000 + Integer.parseInt(expiry.substring(3));
        }
        boolean valid = !cardNumber.isEmpty() && expMonth >= 1 && expMonth <= 12 && cvv.matches("[0-9]{3,4}");
        if (callback != null) {
            callback.onCardChanged(valid);
        }
    }
}
