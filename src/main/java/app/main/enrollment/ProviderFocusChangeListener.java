package app.main.enrollment;

import android.view.View;
import android.view.ViewTreeObserver;

import com.drarivia.enrollment.ProviderBasicInformationActivity;

/** Keeps the field that takes the focus in sight: the form scrolls to it. */
public final class ProviderFocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final ProviderBasicInformationActivity activity;

    public ProviderFocusChangeListener(ProviderBasicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (newFocus != null && activity.scrollView != null) {
            activity.scrollView.smoothScrollTo(0, newFocus.getTop());
        }
    }
}
