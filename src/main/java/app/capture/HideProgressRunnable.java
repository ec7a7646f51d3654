package app.capture;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarivia.common.media.hoopla.TakeVideoActivity;

/**
 * Hides the recording progress UI and opens the recorded video; must run on the UI thread because
 * it touches views.
 */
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
        tc.b_2.m(progressBar, "$progressBar");
        TextView timerTextView = this.timerTextView;
        tc.b_2.m(timerTextView, "$timerTextView");
        TakeVideoActivity activity = this.activity;
        tc.b_2.m(activity, "this$0");
        // INVISIBLE keeps the progress bar and timer in the layout space, while the hint and
        // indicator are removed with GONE.
        progressBar.setVisibility(View.INVISIBLE);
        timerTextView.setVisibility(View.INVISIBLE);
        ((TextView) activity.binding.recordHint).setVisibility(View.GONE);
        ((ImageView) activity.binding.recordIndicator).setVisibility(View.GONE);
        ((ImageView) activity.binding.recordIndicator).setTranslationX(0.0f);
        activity.resetRecordUi();
        // UI is reset first so the review screen opens with a clean recording state.
        activity.launchViewVideo();
    }
}
