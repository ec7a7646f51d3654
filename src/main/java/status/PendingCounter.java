package status;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts a screen's loads still running; each caller adds one before it starts and counts down when it ends. When
 * the count is back at zero the value the loads left is handed on, once.
 */
public abstract class PendingCounter {
    public final AtomicInteger pending = new AtomicInteger();
    public Object value;

    public void countDown() {
        if (pending.decrementAndGet() == 0) {
            onSettled(value);
        }
    }

    protected abstract void onSettled(Object value);
}
