/*
 * Produces threads through a base factory, first wrapping each runnable in a TipFader that
 * receives this factory and the code 7. Each thread's name is built from a fixed prefix, the given
 * name part and a per-factory counter, and the daemon flag and exception handler are stored on the
 * factory.
 */
package app.thread;

import io.sentry.hints.i_2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.thread.base.BaseThreadFactory;
import widget.TipFader;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;
    public final String namePrefix;
    public final ExceptionReporter handler;
    public final boolean daemon;
    public final AtomicInteger threadCount;

    public NamedThreadFactory(BaseThreadFactory baseThreadFactory, String str, boolean z) {
        i_2 mainExceptionReporter = ExceptionReporter.hints;
        this.threadCount = new AtomicInteger();
        this.delegate = baseThreadFactory;
        this.namePrefix = str;
        this.handler = mainExceptionReporter;
        this.daemon = z;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        TipFader wrapper = new TipFader(this, 7, runnable);
        Thread newThread = this.delegate.newThread(wrapper);
        // The counter starts at 0, so a name part of "disk" yields glide-disk-thread-0, then
        // glide-disk-thread-1; getAndIncrement keeps names distinct across concurrent calls.
        newThread.setName("glide-" + this.namePrefix + "-thread-" + this.threadCount.getAndIncrement());
        return newThread;
    }
}
