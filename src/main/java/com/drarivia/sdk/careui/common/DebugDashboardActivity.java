/*
 * A debug screen that opens other diagnostic screens and can open any provider's profile by
 * numeric id. showProvider asks for the id in a dialog and passes the entered text to
 * openProviderProfile, which launches the profile and then closes this screen. The remaining
 * launch methods take a View so that they fit the click-handler signature, and the view itself is
 * never used.
 */
package com.drarivia.sdk.careui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarivia.android.careview.CareApplication;
import g.a.h.b.d.ExperienceImpl;
import com.drarivia.navigation.app.AppNavigator;
import app.resources.CareBaseApplication;
import com.drarivia.sdk.R;
import com.drarivia.sdk.careui.common.amplitudelogger.AmplitudeEventLoggerActivity;
import com.drarivia.sdk.careui.common.networklogger.NetworkLogsDisplayActivity;
import com.drarivia.sdk.careui.common.pushnotelogger.PushNoteLoggerActivity;
import app.base.BaseActivity;
import app.core.util.DateUtil;

public class DebugDashboardActivity extends BaseActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, DebugDashboardActivity.class));
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_dashboard);
        setTitle(getResources().getString(R.string.txt_debug_dashboard));
        // The provider-profile entry is hidden in the layout unless this line makes it visible.
        this.findViewById(R.id.viewProviderNavItem).setVisibility(View.VISIBLE);
    }

    public void showProvider(View v) {
        // The method reference is the dialog's callback, so the text the user enters goes straight
        // into openProviderProfile.
        DateUtil.showInputDialog(
                "View Provider Profile",
                "Input czen ID to view profile",
                "",
                0,
                R.style.FreeFormStyle,
                this,
                this::openProviderProfile);
    }

    /**
     * Empty or non-numeric input is ignored and the dashboard stays open. The dashboard
     * closes once the profile is launched.
     */
    public void openProviderProfile(String czenId) {
        long id;
        try {
            // parseLong rejects text with spaces, letters, decimals or a value beyond the long
            // range, for example " 12", "12a" or "1.5", and all of these end in the early return.
            id = Long.parseLong(czenId);
        } catch (NumberFormatException e) {
            return;
        }
        CareBaseApplication.singleton().experience.getProfileLauncher().launchProfile(this, id, false, "");
        this.finish();
    }

    public void launchABTestingDebugManagerActivity(View view) {
        ABTestingDebugManagerActivity.Companion.launch(this);
    }

    public void launchNetworkLogActivity(View view) {
        NetworkLogsDisplayActivity.start(this);
    }

    public void launchRemoteConfigActivity(View view) {
        RemoteConfigDashboardActivity.launch(this);
    }

    public void launchAmplitudeLoggerActivity(View view) { AmplitudeEventLoggerActivity.Companion.launch(this); }

    /**
     * The cast assumes the navigator returned by the application's experience is an AppNavigator;
     * any other type throws ClassCastException here.
     */
    public void launchTestHarness(View view) {
        ((AppNavigator) CareBaseApplication.singleton().experience.getAppNavigator()).launchTestHarness(this);
    }

    public void launchPushNoteLoggerActivity(View view) {
        PushNoteLoggerActivity.Companion.launch(this);
    }

}
