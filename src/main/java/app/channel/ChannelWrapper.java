/*
 * Wraps a channel and forwards every g_2 call to it unchanged, with one exception. c(cause) closes
 * the delegate and then runs an optional close handler with the cause, but only if that close
 * succeeded.
 */
package app.channel;

import ak.k_2;

import java.util.concurrent.CancellationException;

import qm.g_2;

import tj.f_2;

import xk.e_2;

public final class ChannelWrapper implements g_2 {
    public final g_2 delegate;
    /**
     * The optional callback that receives the close cause; null means none is set.
     */
    public k_2 onCloseHandler;

    public ChannelWrapper(qm.c_2 channel) {
        this.delegate = channel;
    }

    @Override
    public final boolean c(Throwable cause) {
        boolean closed = this.delegate.c(cause);
        if (closed) {
            k_2 handler = this.onCloseHandler;
            if (handler != null) {
                handler.invoke(cause);
            }
        }
        // The handler is cleared even when the close fails, so a later successful close will not
        // call it. The handler fires at most once.
        this.onCloseHandler = null;
        return closed;
    }

    @Override
    public final void e(CancellationException cancellationException) {
        this.delegate.e(cancellationException);
    }

    @Override
    public final Object b(vj.c_2 continuation) {
        return this.delegate.b(continuation);
    }

    @Override
    public final void i(e_2 handler) {
        this.delegate.i(handler);
    }

    @Override
    public final qm.b_2 iterator() {
        return this.delegate.iterator();
    }

    @Override
    public final Object k() {
        return this.delegate.k();
    }

    @Override
    public final Object m(Object obj) {
        return this.delegate.m(obj);
    }

    @Override
    public final boolean n() {
        return this.delegate.n();
    }

    @Override
    public final Object q(Object obj, f_2 context) {
        return this.delegate.q(obj, context);
    }
}
