/*
 * Handles the two buttons of the photo-scaling screen by action code: 0 acts as back, and any
 * other value captures the pinch-zoom image view as it is currently drawn. The capture renders the
 * view into an RGB_565 bitmap and writes it as a full-quality JPEG to a fixed cache file. It then
 * either returns the path at once or, for seekers and child-care providers, runs a face-feature
 * check whose result reaches an ObserverDispatcher through a SingleLiveEvent. After the capture
 * branch ends, even after a failed write, a CTA interaction is tracked when the session is in the
 * free-gated provider experience.
 */
package app.capture;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.drarivia.common.media.hoopla.ScalePhotoActivity;
import com.drarivia.common.media.photoselect.PinchableImageView;
import com.drarivia.patternlib.SingleLiveEvent;

import photobinding.ScalePhotoBinding;

import java.io.File;
import java.io.FileOutputStream;

import analytics3.EventTracker;

import app.resources.CareBaseApplication;

import client.api.Logger2;

import app.member.SessionState;

import app.vision.FaceChecker;

public final class ScalePhotoClickListener implements View.OnClickListener {
    public final ScalePhotoActivity activity;

    /**
     * 0 runs back navigation, and any other value captures and saves the photo.
     */
    public final int action;

    public ScalePhotoClickListener(ScalePhotoActivity scalePhotoActivity, int action) {
        this.action = action;
        this.activity = scalePhotoActivity;
    }

    @Override
    public final void onClick(View view) {

        ScalePhotoActivity scalePhotoActivity = this.activity;
        switch (this.action) {
            case 0: {
                int defaultValue = ScalePhotoActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(scalePhotoActivity, "this$0");
                // This branch returns at once, so the analytics at the end of onClick are not
                // tracked for it.
                scalePhotoActivity.onBackPressed();
                return;
            }
            default: {
                int defaultValue = ScalePhotoActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(scalePhotoActivity, "this$0");
                ScalePhotoBinding scalePhotoBinding = scalePhotoActivity.binding;
                // A null binding means it was never initialized, and Kotlin's helper throws
                // UninitializedPropertyAccessException instead of continuing.
                if (scalePhotoBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((PinchableImageView) scalePhotoBinding.photoView).setTransitionName("add_photo_transition");
                ScalePhotoBinding scalePhotoBinding2 = scalePhotoActivity.binding;
                if (scalePhotoBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int width = ((PinchableImageView) scalePhotoBinding2.photoView).getWidth();
                ScalePhotoBinding scalePhotoBinding3 = scalePhotoActivity.binding;
                if (scalePhotoBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The bitmap matches the view's current size. RGB_565 uses 2 bytes per pixel with
                // no alpha, so a 1080x1080 view needs about 2.3 MB. A zero width or height makes
                // createBitmap throw IllegalArgumentException.
                Bitmap bitmapCreateBitmap = Bitmap.createBitmap(width, ((PinchableImageView) scalePhotoBinding3.photoView).getHeight(), Bitmap.Config.RGB_565);
                Intrinsics.checkNotNullExpressionValue(bitmapCreateBitmap, "createBitmap(...)");
                Canvas canvas = new Canvas(bitmapCreateBitmap);
                ScalePhotoBinding scalePhotoBinding4 = scalePhotoActivity.binding;
                if (scalePhotoBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((PinchableImageView) scalePhotoBinding4.photoView).draw(canvas);
                File cacheDir = scalePhotoActivity.getCacheDir();
                // The file name is fixed in the cache directory, so each capture replaces the
                // previous one, and any old file is deleted first.
                File file = new File(cacheDir, "newImage.jpg");
                if (file.exists()) {
                    file.delete();
                }
                try {
                    FileOutputStream outputStream = com.bumptech.glide.d_2.n(new FileOutputStream(file), file);
                    try {
                        // Quality 100 is JPEG's highest setting. The stream is closed in finally
                        // even when compress or flush throws.
                        bitmapCreateBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.flush();
                    } finally {
                        outputStream.close();
                    }
                } catch (Exception e) {
                    Logger2.error("ScalePhotoActivity", "Error writing file", e);
                    break;
                }
                String absolutePath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                // Only members who are neither seekers nor flagged child-care providers skip the
                // face check and get the path back at once. The flag is a per-member boolean
                // preference that defaults to false; member id 42 reads the key
                // "session.IsChildCareProvider42".
                if (!((SessionState) SessionState.getInstance()).isSeeker()) {
                    SessionState sessionState = (SessionState) SessionState.getInstance();
                    // These getClass() calls serve only as null checks; a null value throws
                    // NullPointerException.
                    sessionState.getClass();
                    CareBaseApplication.application.getClass();
                    if (!CareBaseApplication.getPreferences().getBoolean("session.IsChildCareProvider" + sessionState.getMemberId(), false)) {
                        scalePhotoActivity.returnImagePath(absolutePath);
                        break;
                    }
                }
                // The observer is registered before the check starts, so a listener is attached
                // when the result is posted to the event. The dispatcher holds the saved path, so
                // it can hand it on with the result.
                ObserverDispatcher observerDispatcher = new ObserverDispatcher(scalePhotoActivity, 0, absolutePath);
                SingleLiveEvent singleLiveEvent = new SingleLiveEvent();
                singleLiveEvent.observe(scalePhotoActivity, observerDispatcher);
                // The check receives the in-memory bitmap, not the compressed JPEG file.
                FaceChecker.checkForFaceFeatures2(scalePhotoActivity, bitmapCreateBitmap, singleLiveEvent);
                break;
            }
        }
        // Reached only after the capture branch, because action 0 returns earlier.
        if (((SessionState) SessionState.getInstance()).isFreeGatedProviderExperience()) {
            EventTracker.getInstance().trackCtaInteraction("sitter.enroll.photoPrompt", "Use Photo");
        }
    }
}
