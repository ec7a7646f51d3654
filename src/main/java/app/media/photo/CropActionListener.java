/*
 * Handles the crop-and-rotate screen's button clicks, with the action code given at construction
 * choosing the behaviour. Codes 0 and 1 both leave the screen through onBackPressed, and code 0
 * also logs a "close" enrollment event when the provider app is mid-enrollment. Any other code
 * logs "use_photo" under the same condition, draws the pinchable view's current content into a
 * bitmap, saves it as a JPEG in the cache directory and hands the file path back to the caller as
 * the activity result.
 */
package app.media.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.drarivia.common.media.photoselect.ImageCropAndRotateActivity;
import com.drarivia.common.media.photoselect.PinchableImageView;

import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileOutputStream;

import analytics3.EventTracker;

import client.api.Logger2;

import app.member.EnrollmentManager;
import app.member.SessionState;

import kotlin.jvm.internal.Intrinsics;

public final class CropActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 or 1 takes the save-and-return path.
     */
    public final int action;
    public final ImageCropAndRotateActivity activity;

    public CropActionListener(ImageCropAndRotateActivity imageCropAndRotateActivity, int i) {
        this.action = i;
        this.activity = imageCropAndRotateActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        ImageCropAndRotateActivity imageCropAndRotateActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = ImageCropAndRotateActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(imageCropAndRotateActivity, "this$0");
                // The event is sent only when both checks pass; otherwise the screen just closes
                // with nothing logged.
                if (com.bumptech.glide.e_2.isProviderApp() && ((SessionState) SessionState.getInstance()).isEnrolling()) {
                    SessionState.getInstance().getClass();
                    EventTracker.getInstance().trackMemberEnrolled("sitter.enroll.photoEdit", "close", Boolean.FALSE);
                }
                imageCropAndRotateActivity.onBackPressed();
                return;
            case 1:
                int i3 = ImageCropAndRotateActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(imageCropAndRotateActivity, "this$0");
                imageCropAndRotateActivity.onBackPressed();
                return;
            default:
                int i4 = ImageCropAndRotateActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(imageCropAndRotateActivity, "this$0");
                if (com.bumptech.glide.e_2.isProviderApp() && ((SessionState) SessionState.getInstance()).isEnrolling()) {
                    SessionState.getInstance().getClass();
                    EventTracker.getInstance().trackMemberEnrolled("sitter.enroll.photoEdit", "use_photo", Boolean.FALSE);
                }
                ((PinchableImageView) imageCropAndRotateActivity.binding.thirdView).setTransitionName("add_photo_transition");
                int width = ((PinchableImageView) imageCropAndRotateActivity.binding.thirdView).getWidth();
                // The bitmap takes the view's on-screen size, so the saved image is what the user
                // sees after pinching and rotating, not the source file; RGB_565 keeps no alpha
                // channel. If the view has not been laid out, a zero width or height makes
                // createBitmap throw IllegalArgumentException.
                Bitmap createBitmap = Bitmap.createBitmap(width, ((PinchableImageView) imageCropAndRotateActivity.binding.thirdView).getHeight(), Bitmap.Config.RGB_565);
                Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
                ((PinchableImageView) imageCropAndRotateActivity.binding.thirdView).draw(new Canvas(createBitmap));
                // Each save goes to the same cache file name, so an earlier result is deleted
                // before the new one is written.
                File file = new File(imageCropAndRotateActivity.getCacheDir(), "newImage.jpg");
                if (file.exists()) {
                    file.delete();
                }
                // On a write error the exception is logged and the screen closes with
                // RESULT_CANCELED and no path.
                try (FileOutputStream outputStream = com.bumptech.glide.d_2.n(new FileOutputStream(file), file)) {
                    // Quality 100 asks for the highest JPEG quality the encoder offers.
                    createBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                } catch (Exception e) {
                    Logger2.error("ImageCropAndRotateActivity", "Error writing file", e);
                    imageCropAndRotateActivity.setResult(Activity.RESULT_CANCELED);
                    imageCropAndRotateActivity.finish();
                    return;
                }
                String absolutePath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                Intent intent = new Intent();
                intent.putExtra("ImagePath", absolutePath);
                // The caller reads the saved file path from the
                // "ImagePath" extra.
                imageCropAndRotateActivity.setResult(Activity.RESULT_OK, intent);
                imageCropAndRotateActivity.finish();
                return;
        }
    }
}
