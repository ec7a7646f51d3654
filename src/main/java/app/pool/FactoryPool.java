/*
 * Wraps a backing pool so that an empty pool falls back to the factory. Release marks Poolable
 * objects as released, clears them with the resetter and returns them to the backing pool. Acquire
 * clears the mark again.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

/**
 * Pool that creates objects on demand and resets them when they are released.
 */
public final class FactoryPool implements Pools.Pool {

    public final Resetter resetter;
    public final ObjectFactory factory;
    public final Pools.Pool pool;

    public FactoryPool(Pools.SynchronizedPool pool, ObjectFactory factory, Resetter resetter) {
        this.pool = pool;
        this.factory = factory;
        this.resetter = resetter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object acquire() {
        Object object = pool.acquire();
        if (object == null) {
            object = factory.create();

            // This line is logged only when verbose logging is enabled for the FactoryPools tag.
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                Log.v("FactoryPools", "Created new " + object.getClass());
            }
        }
        // Both new and reused Poolable objects get released set to false, so assertNotReleased
        // passes while a caller holds them.
        if (object instanceof Poolable) {
            ((Poolable)object).getPoolState().released = false;
        }
        return object;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean release(Object object) {

        if (object instanceof Poolable) {
            ((Poolable)object).getPoolState().released = true;
        }

        // The reset comes before the hand-back; if the backing pool is full, release returns false
        // and the object is not kept.
        resetter.reset(object);

        return pool.release(object);
    }

}
