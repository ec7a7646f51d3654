package core.app.safety.listener;

import android.view.View;

import com.drarivia.safety.backgroundcheck.BGCEndUserAgreementActivity;

/** The end-user agreement's "cancel": leaves as back does, handing the request's bundle back. */
public final class CancelClickListener implements View.OnClickListener {
    public final BGCEndUserAgreementActivity activity;

    public CancelClickListener(BGCEndUserAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
