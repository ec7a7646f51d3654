/*
 * Creates pools backed by a synchronized pool of the given size, and every pool from createPool
 * shares the one static sharedHelper as its resetter.
 */
package app.pool;

import androidx.core.util.Pools;

import app.member.MemberSessionHandler;

public abstract class FactoryPools {

    public static final MemberSessionHandler sharedHelper = new MemberSessionHandler();

    public static FactoryPool createPool(int maxPoolSize, ObjectFactory factory) {
        Pools.SynchronizedPool pool = new Pools.SynchronizedPool(maxPoolSize);
        return new FactoryPool(pool, factory, sharedHelper);
    }

}
