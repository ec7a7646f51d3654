/*
 * Wraps the video-adding screen and serves it in three roles. As a permission handler it starts a
 * PermissionRequest. As an action handler it supplies a name to the view model. As a popover
 * result listener it asks the system for capture permissions. Every method works only through the
 * one wrapped activity, so one instance can serve as several listeners at once.
 */
package app.capture;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import api.ResultCallback;

import app.attribute.result.RequestQueue;
import app.base.ActivityCallbacks;
import app.base.BaseActivity;
import app.res.PermissionChecks;

import com.drarivia.common.media.hoopla.AddVideoActivity;
import com.drarivia.patternlib.ButtonType;
import com.drarivia.patternlib.LinkCallback;
import com.drarivia.patternlib.PopoverView;
import com.drarivia.patternlib.ResultListener2;
import com.drarivia.patternlib.SingleLiveEvent;

import kotlin.jvm.internal.Intrinsics;

import network.ResultHelper;

import permission.PermissionRequest;

public final class AddVideoCallbacks implements LinkCallback, ActivityCallbacks, ResultListener2 {
    public final AddVideoActivity activity;

    public AddVideoCallbacks(AddVideoActivity addVideoActivity) {
        this.activity = addVideoActivity;
    }

    @Override
    public final void onPermissionsGranted(Context context) {
        final int noValue = AddVideoActivity.NO_VALUE;
        final BaseActivity baseActivity = this.activity;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        // The request is stored as the activity's permissionCallback before start is called, so
        // the activity holds the request it must route the outcome to. The Context argument is not
        // used.
        final PermissionRequest request = new PermissionRequest(baseActivity, 10000);
        baseActivity.permissionCallback = request;
        request.start(baseActivity);
    }

    @Override
    public final void onAction() {
        final int noValue = AddVideoActivity.NO_VALUE;
        final AddVideoActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        final RepositoryViewModel viewModel = activity.getViewModel();
        final RequestQueue requestQueue = activity.getDefaultQueue();
        // With no cached name, a name is fetched through the activity's default queue and the
        // result is handed to the view model by a LiveDataObserver. Otherwise the cached name is
        // pushed straight into nameLiveData and no request is made.
        if (TextUtils.isEmpty(viewModel.name)) {
            final SingleLiveEvent result = new SingleLiveEvent();
            ResultHelper.request(requestQueue, new ResultCallback(result, 2));
            result.observe(activity, new LiveDataObserver(viewModel, 0));
        } else {
            viewModel.nameLiveData.setValue(viewModel.name);
        }
    }

    @Override
    public final void onResult(PopoverView popoverView, ButtonType buttonType) {
        final int noValue = AddVideoActivity.NO_VALUE;
        final AddVideoActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(popoverView, "dialog");
        Intrinsics.checkNotNullParameter(buttonType, "which");
        // The pressed button is not inspected. Whichever button closes the popover, camera, media
        // and audio permissions are requested together under request code 0, and then the popover
        // is dismissed.
        ActivityCompat.requestPermissions(activity,
                new String[]{"android.permission.CAMERA", PermissionChecks.mediaPermission, "android.permission.RECORD_AUDIO"}, 0);
        popoverView.dismiss();
    }
}
