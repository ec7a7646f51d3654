/*
 * Owns a single-thread executor wrapped in a y0_2 dispatcher. The first close() shuts the
 * dispatcher, and later calls return at once.
 */
package app.channel;

import java.io.Closeable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import om.y0_2;

public final class SingleThreadDispatcher implements Closeable {
    public final y0_2 dispatcher;
    public boolean closed;

    public SingleThreadDispatcher() {
        ExecutorService executorServiceNewSingleThreadExecutor = Executors.newSingleThreadExecutor();
        tc.b_2.l(executorServiceNewSingleThreadExecutor, "newSingleThreadExecutor()");
        this.dispatcher = new y0_2(executorServiceNewSingleThreadExecutor);
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        this.dispatcher.close();
        // Set only after the dispatcher has closed, so if that call throws, a later close tries
        // again.
        this.closed = true;
    }
}
