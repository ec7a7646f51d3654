package app.core.enrollment;

import com.drarivia.enrollment.ProviderBackgroundCheckDisclosure;

/** A Continue tapped before the acknowledgement: the button is put back in step with the acknowledgement. */
public final class DelayedContinueRunnable implements Runnable {
    public final ProviderBackgroundCheckDisclosure activity;

    public DelayedContinueRunnable(ProviderBackgroundCheckDisclosure activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.updateAcknowledgeState();
        }
    }
}
