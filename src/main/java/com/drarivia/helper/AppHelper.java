package com.drarivia.helper;

import android.content.Intent;

import com.drarivia.android.careview.ui.home.BottomBarHomeActivity;

import analytics.AnalyticsTracker;
import app.base.BaseActivity;

/** The log-in screen's helpers: analytics, the member's home and the roadblock check. */
public final class AppHelper {
    private AppHelper() {
    }

    public static void trackScreen(String screenName) {
        AnalyticsTracker.getInstance().trackScreen(screenName);
    }

    public static void trackEvent(String category, String action, String label, long value) {
        AnalyticsTracker.trackEvent(category, action, label);
    }

    /**
     * The signed-in member's home, under the bottom bar: on its Messages tab when the log-in began from a message, else
     * on Home; the messages extras go along, and the screens before it are closed.
     */
    public static void openHomeScreen(BaseActivity activity, boolean launchedFromMessages, long jobId, String threadId) {
        Intent intent = new Intent(activity, BottomBarHomeActivity.class);
        intent.putExtra("Tag", launchedFromMessages ? "Messages" : "Home");
        intent.putExtra("TagIndex", launchedFromMessages ? 2 : 0);
        intent.putExtra("launched_from_messages", launchedFromMessages);
        intent.putExtra("launched_messages_job_id", jobId);
        intent.putExtra("launched_messages_thread_id", threadId);
        activity.startActivity(intent);
        activity.finishAffinity();
    }

    /** Whether the member's log-in (or use of the app) is SOFT_ALLOWED and the member has not chosen yet today. */
    public static boolean shouldShowRoadblock(boolean fromLogin) {
        return com.bumptech.glide.d_2.D(fromLogin);
    }
}
