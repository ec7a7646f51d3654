package callback;

import android.content.DialogInterface;

import com.drarivia.patternlib.CareEditText;
import com.drarivia.patternlib.ScrollMarker;

import io.sentry.d3_2;

/**
 * Listener whose kind picks what it serves. Kind 20: a CareEditText's server-response listener (onServerResponse).
 * Kind 18: dismissal of the under-age alert of a date-of-birth field (the target's A): the entered
 * date is cleared and the field takes the focus again.
 */
public final class ServerResponseHandler implements ScrollMarker, DialogInterface.OnDismissListener {
    public final Object target;
    public final int kind;

    public ServerResponseHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Kind 20: the field's server check came back: an error shows its message on the field, and any other state clears
     * the error shown.
     */
    public void onServerResponse(com.drarivia.patternlib.LoadState status, String message) {
        if (kind == 20) {
            ((CareEditText) target).setError(status == com.drarivia.patternlib.LoadState.ERROR ? message : null);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (kind == 18) {
            CareEditText dateOfBirth = (CareEditText) ((d3_2) target).A;
            dateOfBirth.setText("");
            dateOfBirth.requestFocus();
        }
    }
}
