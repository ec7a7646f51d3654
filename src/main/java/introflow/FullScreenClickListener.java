package introflow;

import android.view.View;

import com.drarivia.safety.carecheck.view.SSNFullScreenActivity;

/**
 * The buttons of the SSN trace's full-screen notices, by kind: 0 "update info" after a retryable failure (back to
 * the form with the screen to show next), 1 OK on a final failure, 2 continue after a time-out (back to the form,
 * as a retry), 3 "got it" on the under-18 notice (the member may not go on, as on a final failure).
 */
public final class FullScreenClickListener implements View.OnClickListener {
    public final SSNFullScreenActivity activity;
    public final int kind;

    public FullScreenClickListener(SSNFullScreenActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0 || kind == 2) {
            SSNFullScreenActivity.onRetryClicked(activity);
        } else {
            SSNFullScreenActivity.onFailureDismissed(activity);
        }
    }
}
