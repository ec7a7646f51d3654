package runnables;

import android.view.View;

import com.drarivia.patternlib.ProgressBar;
import com.drarivia.prematch.ui.JobActivity;

/** Kind 11: the job form's progress bar takes its number of steps (two for a one-time job, three otherwise) and shows. */
public final class ProgressRunnable implements Runnable {
    public final JobActivity activity;
    public final int steps;
    public final int kind;

    public ProgressRunnable(JobActivity activity, int steps, int kind) {
        this.activity = activity;
        this.steps = steps;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.progressStep = steps;
        ProgressBar bar = (ProgressBar) activity.findViewById(jobui.R.id.job_progressBar);
        bar.setMax(steps);
        bar.setVisibility(View.VISIBLE);
    }
}
