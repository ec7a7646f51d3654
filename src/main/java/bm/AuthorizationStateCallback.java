package bm;

import app.attribute.result.ServerStatus;

import bc.CallbackAdapter;

import com.drarivia.safety.backgroundcheck.BackgroundCheckDisclosureProviderAuthorization;

/** The authorization screen hears whether the caregiver's state has its own disclosure: then it shows the California text. */
public final class AuthorizationStateCallback implements CallbackAdapter.StateDisclosureCallback {
    public final BackgroundCheckDisclosureProviderAuthorization activity;
    public final int kind;

    public AuthorizationStateCallback(BackgroundCheckDisclosureProviderAuthorization activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onResult(boolean showStateDisclosure, ServerStatus status, String message) {
        if (showStateDisclosure && !activity.isFinishing()) {
            activity.showCaDisclosure();
        }
    }
}
