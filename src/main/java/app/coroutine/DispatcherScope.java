/*
 * Builds a DispatcherContext on the shared default dispatcher and holds two disposables, releasing
 * all three on close. The constructor creates the interceptor, and close must run once the scope
 * is finished so that interceptor is handed back to DialogHelper.release and both disposables are
 * disposed.
 */
package app.coroutine;

import java.io.Closeable;
import java.util.ArrayList;

import app.channel.ChannelDefaults;
import app.coroutine.cont.ContinuationRef;
import app.coroutine.core.ErrorHandler;
import app.db.DialogHelper;
import app.disposable.Disposable;
import app.coroutine.scheduler.DefaultDispatcher;
import lifecycle.DisposableGroup;
import n5.h_2;

public final class DispatcherScope implements Closeable {
    public final Disposable leftDisposable;
    public final Disposable rightDisposable;
    public final DispatcherContext dispatcherContext;

    public DispatcherScope(DisposableGroup leftDisposable, h_2 coroutineContext, Disposable rightDisposable, ArrayList arrayList, ErrorHandler errorHandler) {
        this.leftDisposable = leftDisposable;
        this.rightDisposable = rightDisposable;
        DefaultDispatcher defaultDispatcher = ChannelDefaults.defaultDispatcher;
        // The interceptor is created from the same default dispatcher that the context wraps, so
        // the two stay paired for the life of the scope.
        ContinuationRef continuationRef = DialogHelper.create(defaultDispatcher);
        this.dispatcherContext = new DispatcherContext(defaultDispatcher, continuationRef);
        tc.b_2.m(this.dispatcherContext.dispatcher, "dispatcher");
    }

    @Override
    public final void close() {
        // The interceptor is released before either disposable; close keeps no flag, so a second
        // call repeats every step.
        DialogHelper.release(this.dispatcherContext.interceptor);
        this.leftDisposable.dispose();
        this.rightDisposable.dispose();
    }
}
