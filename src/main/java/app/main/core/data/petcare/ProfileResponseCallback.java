package app.main.core.data.petcare;

import app.care.core.data.network.Severity;

/** Hears a caregiver's pet-care profile once read (null when the read failed), how the read ended and its message. */
public interface ProfileResponseCallback {
    void onResult(ProviderProfile profile, Severity severity, String message);
}
