package app.main.enrollment;

import android.view.View;

import com.drarivia.enrollment.MemberWelcomeActivity;

/** "Let's go" on the account-created welcome: the new member goes on into the app, and the welcome closes. */
public final class LetsGoClickListener implements View.OnClickListener {
    public final MemberWelcomeActivity activity;

    public LetsGoClickListener(MemberWelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MemberWelcomeActivity.trackEnrollmentEvent(activity, "Lets Go");
        x2.a.b.b.a.openEmbeddedWebApp(activity, null);
        activity.finish();
    }
}
