package tasks;

import session.SessionTracker;

/** Work left for when a screen goes, by kind. Kind 0: the applicants list forgets the profiles opened from it. */
public final class CleanupTask implements Runnable {
    private final int kind;

    public CleanupTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            SessionTracker.getInstance().clear();
        }
    }
}
