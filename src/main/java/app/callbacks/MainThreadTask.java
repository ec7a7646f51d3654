package app.callbacks;

import android.graphics.Bitmap;

import app.imageloader.PendingImageCallbacks;
import app.tasks.AccountJobTask;

/**
 * Step run on the main thread, shared by several callers (R8 merged them; the int picks the step,
 * 7 = a loaded bitmap of the pattern library's image callbacks: the pending request of the id gets
 * the bitmap and is freed). Only the kinds its callers create are here.
 */
public final class MainThreadTask implements Runnable {
    public final int requestId;
    public final int kind;
    public final Object owner;
    public final Object payload;

    public MainThreadTask(int requestId, int kind, Object owner, Object payload) {
        this.requestId = requestId;
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        PendingImageCallbacks callbacks = (PendingImageCallbacks) this.owner;
        AccountJobTask request = (AccountJobTask) callbacks.pending.remove(this.requestId);
        if (request != null) {
            request.listener.onLoaded((Bitmap) this.payload);
        }
    }
}
