package app.pool;

/**
 * An interface that can be implemented by objects that want the get some additional information about
 * pooled state.
 */
public interface Poolable {

    /**
     * Return the current pool state.
     */
    PoolState getPoolState();

}
