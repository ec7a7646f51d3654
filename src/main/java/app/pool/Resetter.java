package app.pool;

/**
 * Called on every released object before it returns to the pool.
 */
public interface Resetter {

    /**
     * Reset the target
     */
    void reset(Object target);

}
