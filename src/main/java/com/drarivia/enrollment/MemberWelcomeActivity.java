/*
 * Shows the account-created welcome screen after enrollment, picking a provider or seeker message
 * and analytics event from the member type checks. The flow position indicator and screen tracking
 * both branch on EnrollmentManager's enrollmentType, PROVIDER against anything else. The let-us-go
 * button is handled by a LetsGoClickListener that receives this activity.
 */
package com.drarivia.enrollment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.drarivia.common.ui.FlowPositionIndicator;

import app.main.LayoutIds;
import app.main.StringIds;
import app.main.ViewIds;
import app.core.util.DateUtil;
import app.member.EnrollmentManager;
import app.member.MemberType;
import app.base.BaseActivity;
import app.base.BaseActivity;
import app.main.core.util.analytics.AnalyticsEvent;
import app.main.enrollment.LetsGoClickListener;
import app.main.enrollment.ProviderEnrollmentStep;
import app.main.enrollment.SeekerEnrollmentStep;

public class MemberWelcomeActivity extends BaseActivity {

    /**
     * Any enrollmentType other than PROVIDER, null included, is logged under the seeker category.
     */
    public static void trackEnrollmentEvent(MemberWelcomeActivity activity, String action) {
        DateUtil.logEvent(EnrollmentManager.getInstance().enrollmentType == MemberType.PROVIDER
                ? "Provider Enrollment " : "Seeker Enrollment ", action);
    }

    public static void launch(BaseActivity context) {
        context.startActivity(new Intent(context, MemberWelcomeActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MemberType enrollmentType = MemberType.PROVIDER;
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.provider_welcome_activity);
        setTitle(StringIds.activityTitle_accountCreated);

        TextView userMsg = (TextView) findViewById(ViewIds.user_msg);
        Button letUsGoButton = (Button) findViewById(ViewIds.let_us_go);

        // When neither member type check matches, userMsg keeps its layout text and no
        // account-created event is logged.
        if (g.f.b.a.a.isMemberType("SITTER")) {
            userMsg.setText(StringIds.welcome_provider_jobs_msg);
            DateUtil.logAnalyticsEvent(AnalyticsEvent.BASIC_PROVIDER_ACCOUNT_CREATED);
        } else if (g.f.b.a.a.isMemberType("SEEKER")) {
            userMsg.setText(StringIds.acc_created_seeker_msg);
            DateUtil.logAnalyticsEvent(AnalyticsEvent.BASIC_SEEKER_ACCOUNT_CREATED);}

        letUsGoButton.setOnClickListener(new LetsGoClickListener(this));
        final FlowPositionIndicator flowPositionIndicator =
                (FlowPositionIndicator) findViewById(ViewIds.welcome_flow_position_indicator);
        // The position comes from the step enum for the enrollment type, and the total comes from
        // enrollmentStepCount; any type other than PROVIDER uses the seeker step.
        flowPositionIndicator.setPosition(EnrollmentManager.getInstance().enrollmentType ==
                        MemberType.PROVIDER ? ProviderEnrollmentStep.MEMBER_WELCOME_SCREEN.position :
                        SeekerEnrollmentStep.MEMBER_WELCOME_SCREEN.position,
                x2.a.b.b.a.enrollmentStepCount());

        // Uses the same PROVIDER-or-else split as the position above, so a null type is tracked as
        // the seeker confirmation.
        DateUtil.trackScreen(EnrollmentManager.getInstance().enrollmentType ==
                MemberType.PROVIDER ? "ProviderEnrollmentConfirmation" :
                "SeekerEnrollmentConfirmation");

        hideNavigationIcon();
        setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking");
    }


    @Override
    public String getScreenName() {
        // When y2.x.l.isCaregiver() is true, the screen name is fixed to "Account created";
        // otherwise the base class name is used.
        if (y2.x.l.isCaregiver()) {
            return "Account created";
        } else {
            return super.getScreenName();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
