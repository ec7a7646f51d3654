package app.db;

import java.util.concurrent.Semaphore;

/**
 * An executor's permit: the task TaskDispatcher runs for it (its else branch) gives the permit back
 * when it ends, so the next task may start.
 */
public final class DualLargeButtonBinding {
    public final Semaphore lock;

    public DualLargeButtonBinding(Semaphore lock) {
        this.lock = lock;
    }
}
