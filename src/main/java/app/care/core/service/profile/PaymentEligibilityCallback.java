package app.care.core.service.profile;

import app.care.core.data.network.Severity;

/** Hears whether the member may pay the other member, with how the check ended and its message. */
public interface PaymentEligibilityCallback {
    void onResult(boolean allowed, Severity severity, String message);
}
