package app.care.core.service.profile;

import app.care.core.data.network.Severity;

/** Hears a caregiver's profile once loaded (null when the load failed), with how the load ended and its message. */
public interface ProfileLoadCallback {
    void onResult(ProviderProfile result, Severity severity, String message);
}
