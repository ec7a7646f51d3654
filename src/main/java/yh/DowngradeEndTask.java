package yh;

import android.app.Activity;

import com.drarivia.member.ui.downgrade.DowngradeEndDialog;

/**
 * Run three seconds after the end notice resumes: closes a notice that is still showing with
 * RESULT_OK.
 */
public final class DowngradeEndTask implements Runnable {
    private final DowngradeEndDialog dialog;

    public DowngradeEndTask(DowngradeEndDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (!dialog.isFinishing() && !dialog.isDestroyed()) {
            dialog.setResult(Activity.RESULT_OK);
            dialog.finish();
        }
    }
}
