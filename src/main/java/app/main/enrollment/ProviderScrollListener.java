package app.main.enrollment;

import com.drarivia.enrollment.ProviderBasicInformationActivity;
import com.drarivia.patternlib.SelectionCallback;

/** The caregiver form's scroll listener, as its scroll view keeps it. */
public final class ProviderScrollListener implements SelectionCallback {
    public final ProviderBasicInformationActivity activity;

    public ProviderScrollListener(ProviderBasicInformationActivity activity) {
        this.activity = activity;
    }
}
