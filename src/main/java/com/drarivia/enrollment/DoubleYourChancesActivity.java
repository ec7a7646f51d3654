package com.drarivia.enrollment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.drarivia.android.careview.CareApplication;

import kotlin.jvm.internal.Intrinsics;

import app.main.AnimRes;
import app.main.LayoutIds;
import app.main.core.SdkApplication;
import app.main.core.experience.Experience;
import analytics.AnalyticsTracker;
import app.main.enrollment.EnrollmentBaseActivity;
import app.main.feature.flow.FlowNavigator;
import app.main.shell.impl.experience.ExperienceImpl;

/**
 * Offers a second step after a job post. Users can continue to posting a job or skip.
 */
public final class DoubleYourChancesActivity extends EnrollmentBaseActivity {

    public final void skip(View view) {
        Intrinsics.e(view, "view");
        AnalyticsTracker.getInstance().trackCtaClick("Child Care", "Skip");
        SdkApplication app = SdkApplication.singleton;
        Intrinsics.d(app, "CareSDKApplication.singleton()");
        // This assumes the application is a CareApplication and its experience is an
        // ExperienceImpl with a FlowNavigator. Otherwise the casts throw.
        Experience experience = ((CareApplication) app).experience;
        Intrinsics.d(experience, "CareSDKApplication.singleton().experience");
        ((FlowNavigator) ((ExperienceImpl) experience).getNavigator()).startFlow(this, 4000);
    }

    public final void doubleDown(View view) {
        Intrinsics.e(view, "view");
        AnalyticsTracker.getInstance().trackCtaClick("Child Care", "Lets Go");
        // The slide transition has to be set right after startActivity to apply to this launch.
        startActivity(new Intent(this, PostAJobActivity.class));
        overridePendingTransition(AnimRes.activity_slide_in_right, AnimRes.activity_slide_out_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as the window feature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.activity_double_your_chances);
    }
}
