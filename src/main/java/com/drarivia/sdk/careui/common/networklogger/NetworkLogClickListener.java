package com.drarivia.sdk.careui.common.networklogger;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.drarivia.sdk.R;

/**
 * A tap on a logged request: its whole log (request, headers, body, response) in a full-screen dialog, as the other
 * debug loggers show one event.
 */
public final class NetworkLogClickListener {
    public final NetworkLogsDisplayActivity activity;

    public NetworkLogClickListener(NetworkLogsDisplayActivity activity) {
        this.activity = activity;
    }

    public void onLogClick(NetworkLog log) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_event_log_dialog, null, false);
        ((TextView) dialogView.findViewById(R.id.tvEventJson)).setText(NetworkLogsDisplayActivity.formatLog(log));
        dialog.setContentView(dialogView);
        dialog.show();
    }
}
