package app.core.visitor.ui.onboarding;

import app.core.R;

import com.drarivia.visitor.ui.onboarding.CareChatCodeVerification;

/** The code's field 1: a digit moves on to field 2. */
public final class FirstDigitWatcher extends CodeDigitWatcher {
    public FirstDigitWatcher(CareChatCodeVerification activity) {
        super(activity, R.id.verification_no_edit_2);
    }
}
