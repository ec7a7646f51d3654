package app.core.visitor.ui.onboarding;

import android.text.Editable;
import android.text.TextWatcher;

import app.core.R;

import com.drarivia.visitor.ui.onboarding.CareChatCodeVerification;

/** A digit typed in the code's field 1 moves on to field 2; Verify follows whether all four digits are there. */
public final class FirstDigitWatcher implements TextWatcher {
    public final CareChatCodeVerification activity;

    public FirstDigitWatcher(CareChatCodeVerification activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 1) {
            activity.findViewById(R.id.verification_no_edit_2).requestFocus();
        }
        CareChatCodeVerification.updateVerifyButton(activity);
    }
}
