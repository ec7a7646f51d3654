package bm;

import android.view.View;

import app.attribute.result.ServerStatus;
import app.res.ViewIds;

import bc.CallbackAdapter;

import com.drarivia.safety.backgroundcheck.BackgroundCheckDisclosureProviderInitiated;

/**
 * The provider-initiated disclosure hears whether the caregiver's state has its own disclosure: then the one
 * acknowledgement covers it too, and the row asking for a copy of the report shows.
 */
public final class InitiatedStateCallback implements CallbackAdapter.StateDisclosureCallback {
    public final BackgroundCheckDisclosureProviderInitiated activity;
    public final int kind;

    public InitiatedStateCallback(BackgroundCheckDisclosureProviderInitiated activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onResult(boolean showStateDisclosure, ServerStatus status, String message) {
        if (!showStateDisclosure || activity.isFinishing()) {
            return;
        }
        activity.stateAccepted = true;
        View copyRow = activity.findViewById(ViewIds.bgc_request_layout);
        copyRow.setVisibility(View.VISIBLE);
        copyRow.setOnClickListener(new InitiatedClickListener(activity, 3));
    }
}
