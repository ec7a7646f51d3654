package unnamed;

import android.app.Activity;
import android.view.View;

import com.drarivia.android.careview.R;
import com.drarivia.enrollment.hoopla.SignUpIntroView;

/**
 * The sign-up intro's two taps. Kind 0, the disclaimer, opens the terms of use in the member's browser; kind 1, Join,
 * reports the sign-up as under way through the view's isLoading, which the screen that shows it follows.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final SignUpIntroView view;

    public ClickDispatcher(int kind, SignUpIntroView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        if (kind == 0) {
            Activity activity = (Activity) view.getContext();
            browser.BrowserKt.launchUrl(activity, activity.getString(R.string.map_screen_terms_of_use_url));
            return;
        }
        view.isLoading.setValue(Boolean.TRUE);
    }
}
