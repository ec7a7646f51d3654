/*
 * Handles clicks on the camera-roll screen, choosing its behaviour from the action code fixed at
 * construction and acting on the shared activity. Action 0 starts a photo or, when the activity
 * shows videos, a video capture flow; if a permission is missing it stores a
 * CameraRollPermissionHandler as the activity's pendingAction and shows a confirm popover whose
 * listener is a second handler. Action 1 finishes the activity, action 2 acts like Back, and any
 * other code opens CapturePhotoActivity. Camera screens are started for a result under request
 * codes 13000 or 1000.
 */
package app.media.photo;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.drarivia.common.media.hoopla.TakePhotoActivity;
import com.drarivia.common.media.photoselect.CameraRollActivity;
import com.drarivia.common.media.photoselect.CapturePhotoActivity;
import com.drarivia.patternlib.PopoverView;

import analytics3.EventTracker;
import app.member.EnrollmentManager;
import app.member.SessionState;
import app.res.PermissionChecks;
import app.res.StringResources;
import permission.PermissionRequest;
import kotlin.jvm.internal.Intrinsics;

public final class CameraRollClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, 2 or anything else.
     */
    public final int action;
    public final CameraRollActivity activity;

    public CameraRollClickHandler(final CameraRollActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch(this.action) {
            case 0: {
                final int zero_VALUE = CameraRollActivity.ZERO_VALUE;
                final CameraRollActivity cameraRollActivity = this.activity;
                Intrinsics.checkNotNullParameter(cameraRollActivity, "this$0");
                // The enrollment event is tracked only when both checks pass; the same tracking
                // runs in the default branch.
                if (com.bumptech.glide.e_2.isProviderApp() && ((SessionState)SessionState.getInstance()).isEnrolling()) {
                    final EventTracker instance = EventTracker.getInstance();
                    final Boolean value = false;
                    EnrollmentManager.getInstance().getClass();
                    instance.trackMemberEnrolled("sitter.enroll.photoPrompt", "take_a_photo", value);
                }
                if (cameraRollActivity.showVideos) {
                    // All three permissions, camera, media and record audio, must be granted to
                    // skip the popover.
                    if (PermissionChecks.hasCameraPermission(cameraRollActivity) && PermissionChecks.hasMediaPermission(cameraRollActivity) && PermissionChecks.hasRecordAudioPermission(cameraRollActivity)) {
                        // The request is kept as pendingAction as well as started, so the activity
                        // holds a reference to it.
                        final PermissionRequest l = new PermissionRequest(cameraRollActivity, 15000);
                        cameraRollActivity.pendingAction = l;
                        l.start(cameraRollActivity);
                    }
                    else {
                        // Handler 1 is the action to run once permissions are granted; its
                        // onPermissionsGranted calls Resource.attachCameraRollHelper.
                        cameraRollActivity.pendingAction = new CameraRollPermissionHandler(cameraRollActivity, 1);
                        final PopoverView f = com.bumptech.glide.f_2.showConfirmPopover(cameraRollActivity.getString(StringResources.video_permission_title), cameraRollActivity.getString(StringResources.video_gallery_message), StringResources.ok, StringResources.cancel, cameraRollActivity, false);
                        // Handler 2 answers the popover by requesting camera, media and
                        // record-audio permissions together.
                        f.resultListener = new CameraRollPermissionHandler(cameraRollActivity, 2);
                    }
                }
                else if (ContextCompat.checkSelfPermission(cameraRollActivity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    // Handler 3 falls to the default branch of onPermissionsGranted, which opens
                    // TakePhotoActivity exactly as the granted path below does.
                    cameraRollActivity.pendingAction = new CameraRollPermissionHandler(cameraRollActivity, 3);
                    final PopoverView f2 = com.bumptech.glide.f_2.showConfirmPopover(cameraRollActivity.getString(StringResources.camera_permission_title), cameraRollActivity.getString(StringResources.gallery_permission_message), StringResources.ok, StringResources.cancel, cameraRollActivity, false);
                    // Handler 4 requests only the camera permission when the popover answers.
                    f2.resultListener = new CameraRollPermissionHandler(cameraRollActivity, 4);
                }
                else {
                    final Intent intent = new Intent(cameraRollActivity, TakePhotoActivity.class);
                    intent.putExtra("CameraRoll", true);
                    // Request code 13000 is shared with CameraRollPermissionHandler's default
                    // branch, so results from both launches arrive under the same code.
                    cameraRollActivity.startActivityForResult(intent, 13000);
                }
                return;
            }
            case 1: {
                final int zero_VALUE2 = CameraRollActivity.ZERO_VALUE;
                final CameraRollActivity cameraRollActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(cameraRollActivity2, "this$0");
                cameraRollActivity2.finish();
                return;
            }
            case 2: {
                final int zero_VALUE3 = CameraRollActivity.ZERO_VALUE;
                final CameraRollActivity cameraRollActivity3 = this.activity;
                Intrinsics.checkNotNullParameter(cameraRollActivity3, "this$0");
                cameraRollActivity3.onBackPressed();
                return;
            }
            default: {
                final int zero_VALUE4 = CameraRollActivity.ZERO_VALUE;
                final CameraRollActivity cameraRollActivity4 = this.activity;
                Intrinsics.checkNotNullParameter(cameraRollActivity4, "this$0");
                if (com.bumptech.glide.e_2.isProviderApp() && ((SessionState)SessionState.getInstance()).isEnrolling()) {
                    final EventTracker instance2 = EventTracker.getInstance();
                    final Boolean value2 = false;
                    EnrollmentManager.getInstance().getClass();
                    instance2.trackMemberEnrolled("sitter.enroll.photoPrompt", "take_a_photo", value2);
                }
                final boolean faceRecognition = cameraRollActivity4.faceRecognition;
                final Intent intent2 = new Intent(cameraRollActivity4, CapturePhotoActivity.class);
                // doNotRunML is always sent as false here, and faceRecognition copies the
                // activity's current flag at click time.
                intent2.putExtra("doNotRunML", false);
                intent2.putExtra("faceRecognition", faceRecognition);
                // Request code 1000 distinguishes this capture screen's result from the 13000 used
                // for TakePhotoActivity.
                cameraRollActivity4.startActivityForResult(intent2, 1000);
                return;
            }
        }
    }
}
