package prematch;

import com.drarivia.prematch.ui.JobDetailsHybrid2Fragment;

/** Told when the pass view has played: the card's screen hears that the job was passed. */
public final class PassCallback implements Runnable {
    public final JobDetailsHybrid2Fragment fragment;

    public PassCallback(JobDetailsHybrid2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.listener != null) {
            fragment.listener.onPass();
        }
    }
}
