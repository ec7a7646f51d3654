/*
 * Stores an activity, a progress bar, a time-remaining text view and an index as final fields of a
 * ProgressTarget. The constructor assigns them and nothing else is done with them.
 */
package app.camera;

import android.widget.ProgressBar;
import android.widget.TextView;

import app.base.BaseActivity;

import com.drarivia.common.media.hoopla.ProgressTarget;

public final class ProgressUpdater implements ProgressTarget {

    public final int index;
    public final BaseActivity activity;
    public final ProgressBar progressBar;
    public final TextView timeRemaining;

    public ProgressUpdater(BaseActivity activity, ProgressBar progressBar, TextView timeRemaining, int index) {
        this.index = index;
        this.activity = activity;
        this.progressBar = progressBar;
        this.timeRemaining = timeRemaining;
    }

}
