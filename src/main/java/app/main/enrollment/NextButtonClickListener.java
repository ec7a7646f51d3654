package app.main.enrollment;

import android.view.View;

import com.drarivia.enrollment.CollectLocationActivity;

/** Next under the map: the address as shown is the one, and the step completes. */
public final class NextButtonClickListener implements View.OnClickListener {
    public final CollectLocationActivity activity;

    public NextButtonClickListener(CollectLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        view.setEnabled(false);
        activity.flowStep.complete();
    }
}
