package app.main.enrollment;

import android.view.View;
import android.view.ViewTreeObserver;

import com.drarivia.enrollment.SeekerBasicInformationActivity;

/** Keeps the field that takes the focus in sight: the form scrolls to it. */
public final class SeekerFocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final SeekerBasicInformationActivity activity;

    public SeekerFocusChangeListener(SeekerBasicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (newFocus != null && activity.scrollView != null) {
            activity.scrollView.smoothScrollTo(0, newFocus.getTop());
        }
    }
}
