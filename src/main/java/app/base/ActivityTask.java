package app.base;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.member.SessionState;
import app.remoteconfig.PermissionState;

import com.drarivia.visitor.ui.common.RoadblockScreen;

/**
 * The tasks BaseActivity posts, by kind: 0 opens the soft-gating roadblock (its result comes back
 * to onActivityResult as request 5001), 1 ends the progress dialog's fade-out, 2 and 3 show the
 * keyboard for the input that the keyboard bar moved to (back and forward) after a BARREL dialog.
 */
public final class ActivityTask implements Runnable {
    public final BaseActivity activity;
    public final int kind;

    public ActivityTask(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                RoadblockScreen.Companion.startForResult(activity, false,
                        ((SessionState) SessionState.getInstance()).isSeeker(), PermissionState.SOFT_ALLOWED, 5001);
                return;
            case 1:
                // The fade may end after the state was saved, so the dialog goes without a state
                // check.
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismissAllowingStateLoss();
                    activity.progressDialog = null;
                }
                return;
            default:
                View focused = activity.getCurrentFocus();
                if (focused != null) {
                    activity.softInputRequested = true;
                    activity.keyboardSuppressed = false;
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(BaseActivity.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(focused, 2);
                }
        }
    }
}
