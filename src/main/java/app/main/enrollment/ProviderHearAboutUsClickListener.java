package app.main.enrollment;

import android.view.View;

import com.drarivia.enrollment.ProviderBasicInformationActivity;

/** Opens the list of where one may have heard of the app. */
public final class ProviderHearAboutUsClickListener implements View.OnClickListener {
    public final ProviderBasicInformationActivity activity;

    public ProviderHearAboutUsClickListener(ProviderBasicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showHearAboutUsOptions(activity.referralSource);
    }
}
