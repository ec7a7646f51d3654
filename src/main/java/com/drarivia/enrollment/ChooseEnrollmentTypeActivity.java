/*
 * Lets a new member choose between the seeker path and the provider path. Each choice logs
 * analytics, then reads an enrollment permission from RemoteConfigManager. A null or ALLOWED state
 * starts the matching enrollment in EnrollmentManager and then calls openEmbeddedWebApp. Any other
 * state opens RoadblockScreen with that state. Back presses are logged before the default
 * handling.
 */
package com.drarivia.enrollment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarivia.patternlib.NavigationItem;
import com.drarivia.visitor.ui.common.RoadblockScreen;

import app.main.LayoutIds;
import app.main.StringIds;
import app.main.ViewIds;
import app.core.util.DateUtil;
import app.member.EnrollmentManager;
import app.base.BaseActivity;
import app.base.BaseActivity;
import analytics.AnalyticsTracker;
import app.remoteconfig.RemoteConfigManager;
import app.remoteconfig.PermissionState;

public class ChooseEnrollmentTypeActivity extends BaseActivity {
    /**
     * Starts this screen from the given BaseActivity with a plain Intent that carries no extras.
     */
    public static void launch(BaseActivity context) {
        context.startActivity(new Intent(context, ChooseEnrollmentTypeActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.choose_enrollment_type_activity);
        setTitle(StringIds.activityTitle_home);
        setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking");

        NavigationItem seekerLayout = (NavigationItem) findViewById(ViewIds.seeker_enrollment_layout);
        seekerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The seeker path logs its sign-up intent before the permission check, so the
                // intent is recorded even when enrollment is blocked. The provider path logs only
                // after the check passes.
                DateUtil.logEvent("Sign Up Intent", "Hire a Caregiver");
                AnalyticsTracker.getInstance().trackEnrollmentSelection("Member Type",
                        "Member Type",
                        "Need",
                        "Find a Caregiver",
                        "SEEKER", null, false);

                // A setting that names no PermissionState constant, an empty one included, reads
                // as null and gates nothing, as under the defaults' ALLOWED.
                final PermissionState seekerState =
                        RemoteConfigManager.getInstance().getAccessLevel("seeker_canEnrollment");
                // Only a non-null state other than ALLOWED blocks: null and ALLOWED continue to
                // enrollment, and any other state goes to the roadblock.
                final boolean canEnrollSeekerBoolean = seekerState == null || seekerState == PermissionState.ALLOWED;
                if (!canEnrollSeekerBoolean) {
                    // The second boolean is true here and false on the provider path. The state
                    // read from config is passed through unchanged.
                    RoadblockScreen.Companion.start(ChooseEnrollmentTypeActivity.this,
                            true, true,
                            seekerState);
                } else {
                    // The seeker enrollment is started in EnrollmentManager before the hand-off
                    // call.
                    EnrollmentManager.getInstance().startSeekerEnrollment();
                    x2.a.b.b.a.openEmbeddedWebApp(ChooseEnrollmentTypeActivity.this, null);

                }
            }
        });

        NavigationItem providerLayout = (NavigationItem) findViewById(ViewIds.provider_enrollment_layout);
        providerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.getInstance().trackEnrollmentSelection("Member Type",
                        "Member Type",
                        "Need",
                        "Apply to Jobs",
                        "SITTER", null, false);

                final PermissionState providerState =
                        RemoteConfigManager.getInstance().getAccessLevel("provider_canEnrollment");
                // Same rule as the seeker path, keyed on provider_canEnrollment.
                final boolean canEnrollProviderBoolean = providerState == null || providerState == PermissionState.ALLOWED;
                if (!canEnrollProviderBoolean) {
                    RoadblockScreen.Companion.start(ChooseEnrollmentTypeActivity.this,
                            true, false,
                            providerState);
                } else {
                    EnrollmentManager.getInstance().startProviderEnrollment();
                    // Runs only when the provider is allowed, and after startProviderEnrollment.
                    DateUtil.logEvent("Sign Up Intent", "Find a Care Job");
                    x2.a.b.b.a.openEmbeddedWebApp(ChooseEnrollmentTypeActivity.this, null);

                }
            }
        });
        hideNavigationIcon();
    }

    @Override
    public void onBackPressed() {
        // Logs the back action before super, which carries out the default back handling.
        DateUtil.logEvent("Sign Up Intent","Back Signup");
        super.onBackPressed();
    }

    @Override
    public String getScreenName() {
        // The same label passed as the screen name to trackEnrollmentSelection above.
        return "Member Type";
    }
}
