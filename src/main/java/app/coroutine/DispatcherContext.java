/*
 * Bundles a dispatcher and a continuation reference into one context element so both travel
 * together through a coroutine context. Every instance reports the same static key from getKey, so
 * a lookup by that key finds whichever DispatcherContext the context holds, and without hands
 * removal of a key to w_2.v.
 */
package app.coroutine;

import com.google.crypto.tink.internal.w_2;

import app.coroutine.core.ContextElement;
import app.coroutine.core.ContextKey;
import app.coroutine.cont.ContinuationRef;
import app.member.ConfigHolder;
import om.b0_2;
import om.y_2;

public final class DispatcherContext implements ContextElement {
    /**
     * One instance shared by every DispatcherContext; getKey returns it.
     */
    public static final ConfigHolder key = new ConfigHolder();
    public final y_2 dispatcher;
    public final b0_2 interceptor;

    public DispatcherContext(y_2 coroutineDispatcher, ContinuationRef continuationRef) {
        tc.b_2.m(coroutineDispatcher, "dispatcher");
        this.dispatcher = coroutineDispatcher;
        this.interceptor = continuationRef;
    }

    @Override
    public final ContextElement without(ContextKey contextKey) {
        return w_2.v(this, contextKey);
    }

    @Override
    public final ConfigHolder getKey() {
        return key;
    }
}
