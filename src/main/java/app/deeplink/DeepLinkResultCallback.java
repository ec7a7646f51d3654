/*
 * Finishes a deep-link lookup for DeepLinkDispatcherActivity. The class is registered as both the
 * success and the failure listener. Either outcome hides the progress dialog, hands the result to
 * Resource.openDeepLink and then finishes the activity. On success the received string is passed
 * on. On failure null is passed instead, so the opening step still runs and the activity is
 * finished either way.
 */
package app.deeplink;

import app.base.BaseActivity;

import callbacks.SuccessListener;

import com.drarivia.android.careview.ui.startup.DeepLinkDispatcherActivity;
import com.drarivia.embedded.ui.main.WebEmbeddedActivity;

import com.google.android.gms.tasks.OnFailureListener;

import app.ui3.Resource;

public final class DeepLinkResultCallback implements SuccessListener, OnFailureListener {
    public final DeepLinkDispatcherActivity activity;

    public DeepLinkResultCallback(DeepLinkDispatcherActivity deepLinkDispatcherActivity) {
        this.activity = deepLinkDispatcherActivity;
    }

    @Override
    public final void onSuccess(String str) {
        int i = DeepLinkDispatcherActivity.DEFAULT_FLAG;
        BaseActivity baseActivity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        baseActivity.hideProgressDialog(0);
        int i2 = WebEmbeddedActivity.DEFAULT_VALUE;
        Resource.openDeepLink(baseActivity, str);
        baseActivity.finish();
    }

    @Override
    public final void onFailure(Exception exc) {
        int i = DeepLinkDispatcherActivity.DEFAULT_FLAG;
        BaseActivity baseActivity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exc, "e");
        exc.toString();
        baseActivity.hideProgressDialog(0);
        int i2 = WebEmbeddedActivity.DEFAULT_VALUE;
        // The exception is not forwarded. openDeepLink gets null in its place, so it cannot tell a
        // failure from a successful lookup that produced null.
        Resource.openDeepLink(baseActivity, null);
        baseActivity.finish();
    }
}
