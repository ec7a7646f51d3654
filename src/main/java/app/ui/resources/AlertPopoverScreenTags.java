package app.ui.resources;

import app.attribute.result.ListenerCallback;

/**
 * Merged helper (R8 joined several small classes; the int picks which one it stands for: 5 = the
 * message queue's listener, 20 and 21 = screens' companions). As the message queue's listener it
 * only marks the queue as listened to: that queue runs in the background, with nothing to show
 * while it is busy.
 */
public final class AlertPopoverScreenTags implements ListenerCallback {
    public final int kind;

    public AlertPopoverScreenTags(int kind) {
        this.kind = kind;
    }

    public AlertPopoverScreenTags(int kind, int unused) {
        this.kind = kind;
    }

    @Override
    public void onActive() {
    }

    @Override
    public void onIdle() {
    }
}
