/*
 * Handles install referrer broadcasts. The parent's ReferrerHandler runs first. Then, for the Play
 * Store install referrer action with a referrer extra and an activity in front, the referrer is
 * parsed as a URI and opened through DeepLinkDispatcherActivity with RetryingDeepLinkAfterLogin
 * set to true.
 */
package com.drarivia.android.careview.general;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;

import app.member.SessionState;
import app.resources.CareBaseApplication;

import com.drarivia.android.careview.CareApplication;
import com.drarivia.android.careview.ui.startup.DeepLinkDispatcherActivity;

import java.util.Objects;

public class CareReferrerReceiver extends MasterReferrerReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        BaseBundle extras = intent.getExtras();

        if (extras != null) {
            for (String key : extras.keySet()) {
                Objects.toString(extras.get(key));
            }
        }

        SessionState.getInstance().getClass();

        // equals is called on the action itself, so the broadcast has to carry one.
        if (intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
            String stringExtra = intent.getStringExtra("referrer");
            if (stringExtra != null) {
                int applicationCode = CareApplication.DEFAULT_CODE;
                Activity activity = CareBaseApplication.application.currentActivity;
                // With no current activity there is nothing to start from, and the referrer is
                // left to the parent's handling alone.
                if (activity != null) {
                    Uri uri = Uri.parse(stringExtra);
                    int dispatcherCode = DeepLinkDispatcherActivity.DEFAULT_FLAG;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "fromActivity");
                    Intent dispatchIntent = new Intent(activity, DeepLinkDispatcherActivity.class);
                    dispatchIntent.setData(uri);
                    dispatchIntent.putExtra("RetryingDeepLinkAfterLogin", true);
                    activity.startActivity(dispatchIntent);
                }
            }
        }
    }
}
