/*
 * Handles the photo-rejection screen's button clicks, with the action code given at construction
 * choosing the branch. Each branch logs a rejection event whose label depends on whether the
 * rejection reason flagged sunglasses. Codes 0 and 1 then leave the screen through onBackPressed,
 * and code 1 also logs a "yes" enrollment event when the provider app is mid-enrollment. Any other
 * code logs "use_photo" under the same condition and opens the crop-and-rotate screen on the
 * rejected image, waiting for its result.
 */
package app.media.photo;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;

import com.drarivia.common.media.photoselect.ImageCropAndRotateActivity;
import com.drarivia.common.media.photoselect.PhotoRejectionActivity;

import analytics3.EventTracker;

import app.member.EnrollmentManager;
import app.member.SessionState;

import kotlin.jvm.internal.Intrinsics;

public final class RejectionActionListener implements View.OnClickListener {
    public final int action;
    /**
     * Supplies the rejection reason, image path, image view and request code used below.
     */
    public final PhotoRejectionActivity activity;

    public RejectionActionListener(PhotoRejectionActivity photoRejectionActivity, int i) {
        this.action = i;
        this.activity = photoRejectionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        PhotoRejectionActivity photoRejectionActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = PhotoRejectionActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(photoRejectionActivity, "this$0");
                // The label is "remove_glasses" when the reason has sunglasses and
                // "show_your_face" in every other case.
                EventTracker.getInstance().trackPhotoRejection(photoRejectionActivity.reason.hasSunglasses ? "remove_glasses" : "show_your_face", Boolean.TRUE);
                photoRejectionActivity.onBackPressed();
                return;
            case 1:
                int i3 = PhotoRejectionActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(photoRejectionActivity, "this$0");
                // Enrollment state is read from EnrollmentManager here; the event fires only when
                // both checks pass.
                if (com.bumptech.glide.e_2.isProviderApp() && EnrollmentManager.getInstance().isEnrolling()) {
                    SessionState.getInstance().getClass();
                    EventTracker.getInstance().trackMemberEnrolled("sitter.enroll.photoProblem", "yes", Boolean.FALSE);
                }
                EventTracker.getInstance().trackPhotoRejection(photoRejectionActivity.reason.hasSunglasses ? "remove_glasses" : "show_your_face", Boolean.TRUE);
                photoRejectionActivity.onBackPressed();
                return;
            default:
                int i4 = PhotoRejectionActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(photoRejectionActivity, "this$0");
                if (com.bumptech.glide.e_2.isProviderApp() && EnrollmentManager.getInstance().isEnrolling()) {
                    SessionState.getInstance().getClass();
                    EventTracker.getInstance().trackMemberEnrolled("sitter.enroll.photoProblem", "use_photo", Boolean.FALSE);
                }
                // The back branches pass TRUE as the second argument, while this branch, which
                // keeps the photo, passes FALSE.
                EventTracker.getInstance().trackPhotoRejection(photoRejectionActivity.reason.hasSunglasses ? "remove_glasses" : "show_your_face", Boolean.FALSE);
                String str = photoRejectionActivity.imagePath;
                ImageView imageView = photoRejectionActivity.binding.imageView;
                Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
                Intrinsics.checkNotNullParameter(str, "path");
                // The crop screen reads the path from "ImagePath" and gets "ShowRetakePhoto" set
                // to false.
                Intent intent = new Intent(photoRejectionActivity, ImageCropAndRotateActivity.class);
                intent.putExtra("ImagePath", str);
                intent.putExtra("ShowRetakePhoto", false);
                // The rejected image view is shared under "image_selected_transition" so the
                // picture animates into the crop screen.
                ActivityOptionsCompat makeSceneTransitionAnimation = ActivityOptionsCompat.makeSceneTransitionAnimation(photoRejectionActivity, imageView, "image_selected_transition");
                Intrinsics.checkNotNullExpressionValue(makeSceneTransitionAnimation, "makeSceneTransitionAnimation(...)");
                // The crop screen's result returns to this activity under its requestCode; the
                // path it returns comes back in the same "ImagePath" extra.
                photoRejectionActivity.startActivityForResult(intent, photoRejectionActivity.requestCode, makeSceneTransitionAnimation.toBundle());
                return;
        }
    }
}
