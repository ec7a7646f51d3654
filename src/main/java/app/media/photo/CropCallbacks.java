/*
 * Adapts two pattern-library callbacks to the crop-and-rotate screen: progress updates are passed
 * on to the screen's seek bar, and any popover result closes the screen.
 */
package app.media.photo;

import com.drarivia.common.media.photoselect.ImageCropAndRotateActivity;
import com.drarivia.common.media.photoselect.NegativeSeekBar;
import com.drarivia.patternlib.PopoverView;
import com.drarivia.patternlib.ProgressListener;
import com.drarivia.patternlib.ResultListener;

import kotlin.jvm.internal.Intrinsics;

import app.base.BaseActivity;

public final class CropCallbacks implements ProgressListener, ResultListener {
    public final ImageCropAndRotateActivity activity;

    public CropCallbacks(ImageCropAndRotateActivity imageCropAndRotateActivity) {
        this.activity = imageCropAndRotateActivity;
    }

    @Override // com.drarivia.patternlib.ProgressListener
    public final void onProgress(float f) {
        int i = ImageCropAndRotateActivity.DEFAULT_VALUE;
        ImageCropAndRotateActivity imageCropAndRotateActivity = this.activity;
        Intrinsics.checkNotNullParameter(imageCropAndRotateActivity, "this$0");
        ((NegativeSeekBar) imageCropAndRotateActivity.binding.fifthView).applyProgress((int) f);
    }

    @Override // com.drarivia.patternlib.ResultListener
    public final void onResult(PopoverView popoverView) {
        int i = ImageCropAndRotateActivity.DEFAULT_VALUE;
        BaseActivity baseActivity = (BaseActivity) this.activity;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        Intrinsics.checkNotNullParameter(popoverView, "it");
        // Closes the screen for every popover result; the popover argument is only null-checked
        // and never read.
        baseActivity.finish();
    }
}
