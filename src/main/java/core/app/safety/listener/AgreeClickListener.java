package core.app.safety.listener;

import android.content.Intent;
import android.view.View;

import com.drarivia.safety.backgroundcheck.BGCEndUserAgreementActivity;

/**
 * The end-user agreement's "agree": on to the caregiver's identity details (their answer comes back as request
 * 5000), with the request's bundle.
 */
public final class AgreeClickListener implements View.OnClickListener {
    public final BGCEndUserAgreementActivity activity;

    public AgreeClickListener(BGCEndUserAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent().setClassName(activity, "com.drarivia.safety.backgroundcheck.BGCCollectSeekerIdentityActivity");
        intent.putExtra("BundleData", activity.bundleData);
        activity.startActivityForResult(intent, 5000);
    }
}
