package app.compat;

import app.attribute.result.ListenerCallback;
import app.base.BaseActivity;

/**
 * Request-queue listeners, by kind: 6 shows the activity's full-screen loader while its default
 * queue has requests (the flag is the loader's dismissable flag) and fades it out when the queue
 * empties.
 */
public final class DeferredCallback implements ListenerCallback {
    public final Object target;
    public final boolean flag;
    public final int kind;

    public DeferredCallback(Object target, boolean flag, int kind) {
        this.target = target;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public final void onActive() {
        switch (kind) {
            case 6:
                ((BaseActivity) target).showProgressDialog(flag);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onIdle() {
        switch (kind) {
            case 6:
                ((BaseActivity) target).hideProgressDialog(500);
                return;
            default:
                return;
        }
    }
}
