package app.db;

import java.util.concurrent.Semaphore;

/**
 * An executor's permit: the task TaskDispatcher runs for it (its else branch) gives the permit back
 * when it ends, so the next task may start.
 */
public final class DualLargeButtonBinding {
    public final Semaphore lock;

    /** The view-binding kind (5 the zip-code pop-over, 7 the calendar week row, 8 the Hoopla check box): a root and three views. */
    public final android.view.View root;
    public final android.view.View firstView;
    public final android.view.View secondView;
    public final android.view.View thirdView;
    public final int kind;

    public DualLargeButtonBinding(Semaphore lock) {
        this.lock = lock;
        this.root = null;
        this.firstView = null;
        this.secondView = null;
        this.thirdView = null;
        this.kind = 0;
    }

    public DualLargeButtonBinding(android.view.View root, android.view.View firstView, android.view.View secondView,
                                  android.view.View thirdView, int kind) {
        this.lock = null;
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.kind = kind;
    }

    public android.view.View getRoot() {
        return root;
    }
}
