package app.main.enrollment;

import com.drarivia.enrollment.SeekerBasicInformationActivity;
import com.drarivia.patternlib.SelectionCallback;

/** The seeker form's scroll listener, as its scroll view keeps it. */
public final class SeekerScrollListener implements SelectionCallback {
    public final SeekerBasicInformationActivity activity;

    public SeekerScrollListener(SeekerBasicInformationActivity activity) {
        this.activity = activity;
    }
}
