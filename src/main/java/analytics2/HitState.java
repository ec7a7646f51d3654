/*
 * Holds a lock, a time source, the last time, and an interval that starts at 60.
 */
package analytics2;

import time.TimeSource;

public final class HitState {
    public final Object lock = new Object();
    public final TimeSource store;
    public long lastTime;
    public double interval = 60.0d;

    public HitState(TimeSource store) {
        this.store = store;
    }
}
