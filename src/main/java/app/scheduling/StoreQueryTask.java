/*
 * Defers one of two StoreQuery runs on an uploader's event store for a transport context, chosen
 * by kind. get runs the query through the store's TaskExecutor and returns its result.
 */
package app.scheduling;

import provider.ValueProvider;

import runtime.TransportContext;

import storage.StoreQuery;
import storage.TaskExecutor;

public final class StoreQueryTask implements ValueProvider {
    public final int kind;

    public final Uploader store;

    public final TransportContext event;

    public StoreQueryTask(Uploader uploader, TransportContext transportContext, int i) {
        this.kind = i;
        this.store = uploader;
        this.event = transportContext;
    }

    // Kind 0 runs a query with a boolean result, any other kind one with an Iterable result.
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                TaskExecutor taskExecutor = (TaskExecutor) this.store.eventStore;
                // The Boolean is unboxed and then boxed again as the Object result.
                return ((Boolean) taskExecutor.execute(new StoreQuery(taskExecutor, this.event, 0))).booleanValue();
            }
            default: {
                TaskExecutor taskExecutor2 = (TaskExecutor) this.store.eventStore;
                // Query kind 1 is passed here for every kind except 0.
                return (Iterable) taskExecutor2.execute(new StoreQuery(taskExecutor2, this.event, 1));
            }
        }
    }
}
