package com.drarivia.payments.ui.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drarivia.android.careview.ui.home.BottomBarHomeActivity;

/**
 * Click listener of the safety screens' closing buttons; kind says which screen it serves:
 * 15 the background check request confirmation's button (the request is done: back to the screen
 * that started the check, with an OK result), 16 the closed-account screen's "learn more" link (opens
 * the caregivers' help centre), 17 the "already purchased a background check" notice's OK (closes
 * it), 18 the enrollment success screen's "go to home" (opens home over the enrollment screens).
 * With a request counter it hears the background check information screen's account (provider/account).
 */
public final class EventTapListener implements View.OnClickListener, app.attribute.result.ResponseCallback {
    private static final String CAREGIVER_HELP_URL = "https://help.service.example/caregivers/s/";

    private final Activity activity;
    private final int kind;

    public EventTapListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 15:
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            case 16:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(CAREGIVER_HELP_URL)));
                return;
            case 17:
                activity.finish();
                return;
            case 18:
                Intent home = new Intent(activity, BottomBarHomeActivity.class);
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(home);
                activity.finish();
                return;
            default:
                throw new IllegalArgumentException("EventTapListener kind " + kind);
        }
    }

    private safetyui.RequestCounter counter;

    public EventTapListener(com.drarivia.safety.backgroundcheck.BackgroundCheckPersonalInformationActivity activity, safetyui.RequestCounter counter) {
        this(activity, 0);
        this.counter = counter;
    }

    /** The account, with the legal details on file, goes to the information screen; one that can't be had shows the server's message. */
    @Override
    public void onResponse(org.json.JSONObject json, app.attribute.result.ServerStatus status, String about, String message) {
        org.json.JSONObject data = json == null ? null : json.optJSONObject("data");
        if (status != app.attribute.result.ServerStatus.OK || data == null) {
            app.core.util.DateUtil.showMessage("", message, activity);
            return;
        }
        ((com.drarivia.safety.backgroundcheck.BackgroundCheckPersonalInformationActivity) activity).account =
                com.drarivia.sdk.caremodules.ProviderAccount.fromProviderJson(data);
        counter.done();
    }
}
