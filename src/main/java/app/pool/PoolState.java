/*
 * Tracks whether a pooled object is released; the flag is volatile so that FactoryPool's writes
 * are seen by threads calling assertNotReleased.
 */
package app.pool;

public final class PoolState {

    public volatile boolean released;

    public PoolState() {
    }

    public final void assertNotReleased() {
        if (this.released)
            throw new IllegalStateException("Already released");
    }

}
