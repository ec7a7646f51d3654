/*
 * Handles clicks on the video-adding screen, with kind choosing the behaviour: 0 closes the
 * activity, 1 starts video capture once permissions are in place, and any other value opens the
 * video guidelines dialog.
 */
package app.capture;

import android.view.View;

import app.res.PermissionChecks;
import app.res.StringResources;

import com.drarivia.common.media.hoopla.AddVideoActivity;

import kotlin.jvm.internal.Intrinsics;

import permission.PermissionRequest;

public final class AddVideoClickListener implements View.OnClickListener {
    public final int kind;
    public final AddVideoActivity activity;

    public AddVideoClickListener(final AddVideoActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final int kind = this.kind;
        final AddVideoActivity activity = this.activity;
        switch (kind) {
            case 0: {
                final int no_VALUE = AddVideoActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            case 1: {
                final int no_VALUE2 = AddVideoActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // All three permissions must already be granted to start the request at once. If
                // any one is missing, a confirm popover is shown instead, and its result listener
                // requests the permissions. permissionCallback is set to an AddVideoCallbacks,
                // whose onPermissionsGranted starts the same request code 10000 as the granted
                // branch.
                if (PermissionChecks.hasCameraPermission(activity) && PermissionChecks.hasMediaPermission(activity) && PermissionChecks.hasRecordAudioPermission(activity)) {
                    final PermissionRequest request = new PermissionRequest(activity, 10000);
                    activity.permissionCallback = request;
                    request.start(activity);
                }
                else {
                    activity.permissionCallback = new AddVideoCallbacks(activity);
                    // The popover gets a second AddVideoCallbacks instance. It behaves exactly
                    // like the one stored in permissionCallback, because the class holds nothing
                    // but the activity.
                    com.bumptech.glide.f_2.showConfirmPopover(activity.getString(StringResources.video_permission_title), activity.getString(StringResources.video_gallery_message), StringResources.ok, StringResources.cancel, activity, false).resultListener = new AddVideoCallbacks(activity);
                }
                return;
            }
            default: {
                final int no_VALUE3 = AddVideoActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any kind other than 0 or 1 lands here. VideoGuidelines is the tag the dialog
                // fragment gets in the activity's fragment manager.
                new GuidelinesDialog().show(activity.getSupportFragmentManager(), "VideoGuidelines");
                return;
            }
        }
    }
}
