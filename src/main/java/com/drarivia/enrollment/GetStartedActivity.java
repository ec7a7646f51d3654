/*
 * Shows an intro screen with a custom toolbar. getStarted records a "Member Enrolled" analytics
 * event with the enrollment step details, then opens GetInfoActivity with a slide transition.
 * onCreate sets the layout, installs the toolbar as the action bar with a custom view, hides the
 * icon and styles the title. Views are found through an id-keyed lookup cache.
 */
package com.drarivia.enrollment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.drarivia.patternlib.CustomTextView;

import kotlin.jvm.internal.Intrinsics;

import app.main.AnimRes;
import app.main.LayoutIds;
import app.ui.resources.StyleRes;
import app.main.ViewIds;
import analytics.AnalyticsTracker;
import app.base.BaseActivity;

import java.util.HashMap;

public final class GetStartedActivity extends BaseActivity {
    /**
     * Created on first lookup; it caches the views found by id for this activity.
     */
    public HashMap _$_findViewCache;

    public final void getStarted(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        if (tracker != null) {
            // Four more keys are put into the map returned by mapOf. final_step is the string
            // "false", not a boolean.
            HashMap value = g.f.b.a.a.mapOf("screen_name", "Perfect Caregiver Transition",
                    "enrollment_flow", "App VHP");
            value.put("enrollment_step", "Perfect Caregiver Transition");
            value.put("cta_clicked", "Get Started");
            value.put("vertical", "Child Care");
            value.put("final_step", "false");
            // Tracking happens before startActivity, so the event is sent before the next screen
            // is requested.
            tracker.trackEvent("Member Enrolled", value);
            startActivity(new Intent(this, GetInfoActivity.class));
            overridePendingTransition(AnimRes.activity_slide_in_right, AnimRes.activity_slide_out_left);
            return;
        }
        // Reached only when getInstance returns null. throw null raises a NullPointerException, so
        // nothing is tracked or opened.
        throw null;
    }

    /**
     * A cached null is looked up again each call; a found view is reused.
     */
    public View _$_findCachedViewById(int i2) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i2);
        if (view == null) {
            view = this.findViewById(i2);
            this._$_findViewCache.put(i2, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_get_started);
        Toolbar toolbar = (Toolbar) this._$_findCachedViewById(ViewIds.toolbar);
        // Must precede getSupportActionBar, which returns null until a toolbar is installed.
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar supportActionBar2 = this.getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar2);
        Intrinsics.checkNotNullExpressionValue(supportActionBar2, "supportActionBar!!");
        supportActionBar2.setDisplayOptions(16);
        View customNav = LayoutInflater.from(this).inflate(LayoutIds.custom_toolbar, null);
        ActionBar supportActionBar3 = this.getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar3);
        Intrinsics.checkNotNullExpressionValue(supportActionBar3, "supportActionBar!!");
        supportActionBar3.setCustomView(customNav);
        ActionBar supportActionBar4 = this.getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar4);
        supportActionBar4.setDisplayShowTitleEnabled(false);
        ImageView icon = (ImageView) this._$_findCachedViewById(ViewIds.icon);
        Intrinsics.checkNotNullExpressionValue(icon, "icon");
        // The icon takes no space in the toolbar.
        icon.setVisibility(View.GONE);
        // The title is set and then restyled with pl_header_2 through a second cache lookup that
        // returns the same view.
        CustomTextView toolbar_title = (CustomTextView) this._$_findCachedViewById(ViewIds.toolbar_title);
        Intrinsics.checkNotNullExpressionValue(toolbar_title, "toolbar_title");
        toolbar_title.setText("Sitterly");
        ((CustomTextView) this._$_findCachedViewById(ViewIds.toolbar_title)).setTextAppearance(StyleRes.pl_header_2);
    }
}
