/*
 * Connects the scaling screen's popover callbacks to the activity: progress values drive the
 * rotation seek bar, and a popover result closes the activity.
 */
package app.capture;

import kotlin.jvm.internal.Intrinsics;
import com.drarivia.common.media.hoopla.ScalePhotoActivity;
import com.drarivia.common.media.photoselect.NegativeSeekBar;
import com.drarivia.patternlib.PopoverView;
import com.drarivia.patternlib.ProgressListener;
import com.drarivia.patternlib.ResultListener;

import photobinding.ScalePhotoBinding;

public final class ScalePhotoListener implements ProgressListener, ResultListener {
    public final ScalePhotoActivity activity;

    public ScalePhotoListener(ScalePhotoActivity scalePhotoActivity) {
        this.activity = scalePhotoActivity;
    }

    @Override
    public final void onProgress(float progress) {
        int defaultValue = ScalePhotoActivity.DEFAULT_VALUE;
        ScalePhotoActivity scalePhotoActivity = this.activity;
        Intrinsics.checkNotNullParameter(scalePhotoActivity, "this$0");
        ScalePhotoBinding scalePhotoBinding = scalePhotoActivity.binding;
        // Throws UninitializedPropertyAccessException if progress arrives before the activity's
        // binding is set.
        if (scalePhotoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((NegativeSeekBar) scalePhotoBinding.photoRotator).applyProgress((int) progress);
    }

    @Override
    public final void onResult(PopoverView popoverView) {
        int defaultValue = ScalePhotoActivity.DEFAULT_VALUE;
        ScalePhotoActivity scalePhotoActivity = this.activity;
        Intrinsics.checkNotNullParameter(scalePhotoActivity, "this$0");
        // A null popover fails this Kotlin parameter check before finish runs. The popover itself
        // is not otherwise used.
        Intrinsics.checkNotNullParameter(popoverView, "it");
        scalePhotoActivity.finish();
    }
}
