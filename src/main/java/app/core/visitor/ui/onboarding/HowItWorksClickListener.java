package app.core.visitor.ui.onboarding;

import android.view.View;

import app.core.R;

import com.drarivia.visitor.ui.onboarding.CareChatHowItWorksActivity;

/**
 * "How it works": the steps slide in over the welcome; the screen notes that they show, so that Back slides the
 * welcome back (CareChatHowItWorksActivity.playStepsAnimation).
 */
public final class HowItWorksClickListener implements View.OnClickListener {
    public final CareChatHowItWorksActivity activity;

    public HowItWorksClickListener(CareChatHowItWorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        View first = activity.findViewById(R.id.first_how_it_works);
        View second = activity.findViewById(R.id.second_how_it_works);
        second.setVisibility(View.VISIBLE);
        second.setClickable(true);
        first.setVisibility(View.GONE);
        first.setClickable(false);
        activity.showingFirstStep = true;
    }
}
