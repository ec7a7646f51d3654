package app.capture;

import com.drarivia.common.media.hoopla.ScalePhotoActivity;
import com.drarivia.common.media.photoselect.NegativeSeekBar;
import com.drarivia.patternlib.PopoverView;
import com.drarivia.patternlib.ProgressListener;
import com.drarivia.patternlib.ResultListener;

import ig.ScalePhotoBinding;

/**
 * Passes seek progress to the bar and finishes the activity when the popover returns a result.
 */
public final class ScalePhotoListener implements ProgressListener, ResultListener {
    public final ScalePhotoActivity activity;

    public ScalePhotoListener(ScalePhotoActivity scalePhotoActivity) {
        this.activity = scalePhotoActivity;
    }

    @Override
    public final void onProgress(float progress) {
        int defaultValue = ScalePhotoActivity.DEFAULT_VALUE;
        ScalePhotoActivity scalePhotoActivity = this.activity;
        tc.b_2.m(scalePhotoActivity, "this$0");
        ScalePhotoBinding scalePhotoBinding = scalePhotoActivity.binding;
        // A null binding reports the uninitialised field and throws.
        if (scalePhotoBinding == null) {
            tc.b_2.J0("binding");
            throw null;
        }
        ((NegativeSeekBar) scalePhotoBinding.seekBar).applyProgress((int) progress);
    }

    @Override
    public final void onResult(PopoverView popoverView) {
        int defaultValue = ScalePhotoActivity.DEFAULT_VALUE;
        ScalePhotoActivity scalePhotoActivity = this.activity;
        tc.b_2.m(scalePhotoActivity, "this$0");
        tc.b_2.m(popoverView, "it");
        scalePhotoActivity.finish();
    }
}
