package safetyui;

import android.view.View;

import actions.ActionClickListener;

import com.drarivia.safety.backgroundcheck.BackgroundCheckPersonalInformationActivity;

import safetyres.SafetyIds;

/**
 * The background check information screen's loads still in flight (the account and the card on file): once the last
 * one is in, the form is filled from them and shown, with its request button.
 */
public final class RequestCounter {
    public final BackgroundCheckPersonalInformationActivity activity;
    public int pending;

    public RequestCounter(BackgroundCheckPersonalInformationActivity activity) {
        this.activity = activity;
    }

    /** One load is in; the last one shows the form. */
    public void done() {
        pending--;
        if (pending > 0 || activity.isFinishing()) {
            return;
        }
        activity.bindViews();
        activity.setupCreditCardSection();
        activity.requestBackgroundCheckButton.setOnClickListener(new ActionClickListener(activity, 6));
        activity.findViewById(SafetyIds.bgc_personal_information_scroll_view).setVisibility(View.VISIBLE);
    }
}
