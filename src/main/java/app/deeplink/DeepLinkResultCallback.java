package app.deeplink;

import app.base.BaseActivity;

import callbacks.SuccessListener;

import com.drarivia.android.careview.ui.startup.DeepLinkDispatcherActivity;
import com.drarivia.embedded.ui.main.WebEmbeddedActivity;

import handlers.FailureListener;

import navigation.Resource;

/**
 * Serves as both success and failure callback for the dispatcher; either outcome hides the
 * progress indicator, opens the embedded web screen and closes the dispatcher, so the user never
 * stays on it.
 */
public final class DeepLinkResultCallback implements SuccessListener, FailureListener {
    public final DeepLinkDispatcherActivity activity;

    public DeepLinkResultCallback(DeepLinkDispatcherActivity deepLinkDispatcherActivity) {
        this.activity = deepLinkDispatcherActivity;
    }

    @Override
    public final void onSuccess(String str) {
        int i = DeepLinkDispatcherActivity.DEFAULT_VALUE;
        BaseActivity baseActivity = this.activity;
        tc.b_2.m(baseActivity, "this$0");
        baseActivity.fadeOutProgress(0);
        int i2 = WebEmbeddedActivity.DEFAULT_VALUE;
        Resource.openWebEmbedded(baseActivity, str);
        baseActivity.finish();
    }

    @Override
    public final void onFailure(Exception exc) {
        int i = DeepLinkDispatcherActivity.DEFAULT_VALUE;
        BaseActivity baseActivity = this.activity;
        tc.b_2.m(baseActivity, "this$0");
        tc.b_2.m(exc, "e");
        exc.toString();
        baseActivity.fadeOutProgress(0);
        int i2 = WebEmbeddedActivity.DEFAULT_VALUE;
        // On failure the web screen is still opened, just with a null target instead of a resolved
        // one.
        Resource.openWebEmbedded(baseActivity, null);
        baseActivity.finish();
    }
}
