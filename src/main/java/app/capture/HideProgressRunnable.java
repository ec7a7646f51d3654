/*
 * Runnable that ends a recording's on-screen feedback: it hides the progress bar and timer,
 * removes the tooltip and indicator and sets the indicator back to zero offset, then resets the
 * activity's record UI and opens the recorded video view.
 */
package app.capture;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarivia.common.media.hoopla.TakeVideoActivity;

public final class HideProgressRunnable implements Runnable {

    public final ProgressBar progressBar;
    public final TextView timerTextView;
    public final TakeVideoActivity activity;

    public HideProgressRunnable(ProgressBar progressBar, TextView timerTextView, TakeVideoActivity activity) {
        this.progressBar = progressBar;
        this.timerTextView = timerTextView;
        this.activity = activity;
    }


    @Override
    public void run() {
        ProgressBar progressBar = this.progressBar;
        Intrinsics.checkNotNullParameter(progressBar, "$progressBar");
        TextView timerTextView = this.timerTextView;
        Intrinsics.checkNotNullParameter(timerTextView, "$timerTextView");
        TakeVideoActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The bar and timer keep their layout space (INVISIBLE), whereas the tooltip and indicator
        // below give theirs up (GONE).
        progressBar.setVisibility(View.INVISIBLE);
        timerTextView.setVisibility(View.INVISIBLE);
        activity.binding.toolTip.setVisibility(View.GONE);
        activity.binding.indicator.setVisibility(View.GONE);
        activity.binding.indicator.setTranslationX(0.0f);
        activity.resetRecordUi();
        activity.launchViewVideo();
    }
}
