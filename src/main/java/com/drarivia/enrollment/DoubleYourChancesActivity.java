/*
 * Offers a full-screen choice between skipping and posting a job. Both handlers take the clicked
 * View and log a CTA click first. skip hands off to the application's FlowNavigator with 4000,
 * while doubleDown opens PostAJobActivity with a slide transition.
 */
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
import app.resources.CareBaseApplication;
import analytics.AnalyticsTracker;
import app.base.BaseActivity;
import app.main.feature.flow.FlowNavigator;
import g.a.h.b.d.ExperienceImpl;

public final class DoubleYourChancesActivity extends BaseActivity {

    public final void skip(View view) {
        // Throws if view is null, even though the view is not otherwise used.
        Intrinsics.checkNotNullParameter(view, "view");
        AnalyticsTracker.getInstance().trackCtaClick("Child Care", "Skip");
        CareBaseApplication app = CareBaseApplication.instance;
        Intrinsics.checkNotNullExpressionValue(app, "CareSDKApplication.singleton()");
        // The application singleton is cast to CareApplication to reach its experience, whose
        // navigator is then cast to FlowNavigator.
        ExperienceImpl experience = ((CareApplication) app).experience;
        Intrinsics.checkNotNullExpressionValue(experience, "CareSDKApplication.singleton().experience");
        ((FlowNavigator) experience.getNavigator()).startFlow(this, 4000);
    }

    public final void doubleDown(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        AnalyticsTracker.getInstance().trackCtaClick("Child Care", "Lets Go");
        startActivity(new Intent(this, PostAJobActivity.class));
        // Must follow startActivity to replace that launch's default animation.
        overridePendingTransition(AnimRes.activity_slide_in_right, AnimRes.activity_slide_out_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because window features can't be requested once content
        // exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.activity_double_your_chances);
    }
}
