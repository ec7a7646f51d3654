/*
 * Tracks image requests in a Hashtable keyed by request id and routes load results back to them.
 * request stores the task, starts the bitmap load with this object as the callback and tells the
 * listener it started. A ready bitmap is posted to the current activity's UI thread as a
 * MainThreadTask. A failure notifies the task's listener and drops its entry.
 */
package app.imageloader;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bumptech.glide.e_2;
import com.drarivia.android.careview.CareApplication;
import com.drarivia.patternlib.BitmapCallback;

import java.util.Hashtable;

import app.callbacks.MainThreadTask;
import app.tasks.AccountJobTask;
import app.resources.CareBaseApplication;

public final class PendingImageCallbacks implements BitmapCallback {
    /**
     * Must be assigned before request or onLoadFailed runs, since nothing here creates it.
     */
    public Hashtable pending;

    public final void request(AccountJobTask req) {
        Hashtable pending = this.pending;

        // An entry already under id 0 is kept, not replaced, yet the load still starts and
        // onStarted still fires for the new task.
        if (!pending.containsKey(Integer.valueOf(0))) {
            pending.put(Integer.valueOf(0), req);
        }

        e_2.loadBitmap(req.owner, req.source, this, 0, 0, 0);
        req.listener.onStarted();
    }

    @Override
    public void onBitmapReady(final int requestId, final Bitmap bitmap) {
        int status = CareApplication.DEFAULT_CODE;
        final Activity activity = CareBaseApplication.application.currentActivity;
        // With no current activity the bitmap is not delivered anywhere.
        if (activity != null) {
            activity.runOnUiThread(new MainThreadTask(requestId, 7, this, bitmap));
        }
    }

    @Override
    public void onLoadFailed(int requestId) {
        // The int id is boxed to Integer, matching the Integer keys that request stores.
        AccountJobTask imageRequest = (AccountJobTask) pending.get(requestId);
        if (imageRequest != null) {
            imageRequest.listener.onFailed();
        }
        if (pending.containsKey(requestId)) {
            pending.remove(requestId);
        }
    }
}
