package androidx.activity;

import app.attribute.result.ApiRequestTask;

/**
 * A kind switch over runnables: the int picks the body. Only the kinds the request path uses are
 * here.
 */
public final class CallbackRunnable implements Runnable {
    public final int a;
    public final Object b;

    public CallbackRunnable(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 26:
                // the finished request leaves its queue
                final ApiRequestTask task = (ApiRequestTask) this.b;
                task.retryHandler.remove(task.params);
                return;
            default:
                return;
        }
    }
}
