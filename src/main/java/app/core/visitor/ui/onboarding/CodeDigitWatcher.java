package app.core.visitor.ui.onboarding;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarivia.visitor.ui.onboarding.CareChatCodeVerification;

/**
 * A digit typed in one of the code's four fields moves on to the next field (none after the last); Verify follows
 * whether all four digits are there.
 */
abstract class CodeDigitWatcher implements TextWatcher {
    public final CareChatCodeVerification activity;
    private final int nextFieldId;

    CodeDigitWatcher(CareChatCodeVerification activity, int nextFieldId) {
        this.activity = activity;
        this.nextFieldId = nextFieldId;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (nextFieldId != 0 && s.length() == 1) {
            activity.findViewById(nextFieldId).requestFocus();
        }
        CareChatCodeVerification.updateVerifyButton(activity);
    }
}
