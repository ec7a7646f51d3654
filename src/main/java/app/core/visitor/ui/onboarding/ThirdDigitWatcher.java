package app.core.visitor.ui.onboarding;

import app.core.R;

import com.drarivia.visitor.ui.onboarding.CareChatCodeVerification;

/** The code's field 3: a digit moves on to field 4. */
public final class ThirdDigitWatcher extends CodeDigitWatcher {
    public ThirdDigitWatcher(CareChatCodeVerification activity) {
        super(activity, R.id.verification_no_edit_4);
    }
}
