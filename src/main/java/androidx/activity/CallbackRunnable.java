package androidx.activity;

import app.attribute.result.ApiRequestTask;

/**
 * A kind switch over runnables: the int picks the body. Only the kinds the request path uses are
 * here.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CallbackRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 26:
                // the finished request leaves its queue
                final ApiRequestTask task = (ApiRequestTask) this.target;
                task.retryHandler.remove(task.params);
                return;
            default:
                return;
        }
    }
}
