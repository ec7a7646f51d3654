package com.drarivia.common.ui;

import android.app.Activity;

/**
 * A step posted to a Handler by a screen, run after the delay its caller picks; the kind tells
 * which screen's step it is.
 */
public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20: {
                // The "job applied" confirmation closes itself and reports success.
                Activity activity = (Activity) target;
                if (!activity.isFinishing()) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                break;
            }
            case 19:
                // The checkout, once on screen: its purchase button follows the form.
                ((com.drarivia.payments.ui.upgrade.BillingInformation) target).updateSubmitButton();
                break;
            case 22: {
                // Time-tracking "All Set": waiting ends the screen as back does, handing the
                // schedule back.
                Activity activity = (Activity) target;
                if (!activity.isFinishing()) {
                    activity.onBackPressed();
                }
                break;
            }
            default:
                throw new IllegalStateException("DelayedRunnable kind " + kind + " is not built");
        }
    }
}
