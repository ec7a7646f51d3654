package safetyui;

import android.view.View;

import com.drarivia.safety.backgroundcheck.BGCSterlingReportActivity;

/** The report screen's taps, by kind: 0 the next-steps link, which scrolls to the hire step below the report; 1 and 2 the close button, which ends the screen. */
public final class AvailabilityUpdatedListener implements View.OnClickListener {
    public final BGCSterlingReportActivity activity;
    public final int kind;

    public AvailabilityUpdatedListener(BGCSterlingReportActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.scrollParent.fullScroll(View.FOCUS_DOWN);
        } else {
            activity.finish();
        }
    }
}
