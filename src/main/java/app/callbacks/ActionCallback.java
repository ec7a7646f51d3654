package app.callbacks;

import app.attribute.result.ListenerCallback;

/**
 * Request-queue listeners, by kind: 23 marks an activity's background queue, whose requests run
 * without showing anything on the screen.
 */
public final class ActionCallback implements ListenerCallback {
    public final Object target;
    public final int kind;

    public ActionCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onActive() {
    }

    @Override
    public final void onIdle() {
    }
}
