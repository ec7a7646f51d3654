package app.core.visitor.ui.onboarding;

import com.drarivia.visitor.ui.onboarding.CareChatCodeVerification;

/** The code's last field: no field follows. */
public final class FourthDigitWatcher extends CodeDigitWatcher {
    public FourthDigitWatcher(CareChatCodeVerification activity) {
        super(activity, 0);
    }
}
