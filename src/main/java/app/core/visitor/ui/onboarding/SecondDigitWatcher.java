package app.core.visitor.ui.onboarding;

import app.core.R;

import com.drarivia.visitor.ui.onboarding.CareChatCodeVerification;

/** The code's field 2: a digit moves on to field 3. */
public final class SecondDigitWatcher extends CodeDigitWatcher {
    public SecondDigitWatcher(CareChatCodeVerification activity) {
        super(activity, R.id.verification_no_edit_3);
    }
}
