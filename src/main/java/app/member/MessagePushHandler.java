/*
 * Handles an incoming message push. It shows a notification whose text is the payload body and
 * whose tap opens the home screen on the Messages tab with the alert id. It then records an
 * impression for two care-check alert names, clears cached message-thread data, and for sitters
 * refreshes the account and profile cache. It returns TRUE on every path that finishes.
 */
package app.member;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import analytics3.EventTracker;
import app.attribute.result.ResponseCache;
import app.resources.AppContextHolder;
import app.resources.CareBaseApplication;
import app.util.compose.ComposeUtils;
import com.drarivia.android.careview.CareApplication;
import com.drarivia.android.careview.ui.home.BottomBarHomeActivity;
import com.drarivia.patternlib.DrawableIds;
import credits.CreditStore;
import gg.a1_2;

import org.json.JSONObject;

public final class MessagePushHandler extends a1_2 {
    @Override
    public final Boolean process(JSONObject payload, Context context) {
        String body = payload.optString("body");
        String alertName = payload.optString("alertName", "");

        String sourceName = "Helper Hub";
        String CHANNEL_ID = "Care_push_note";
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Needs API level 26 or higher, where NotificationChannel exists. Creating a channel whose
        // id already exists keeps that channel.
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID,
                sourceName, NotificationManager.IMPORTANCE_DEFAULT);
        mChannel.setShowBadge(false);
        notificationManager.createNotificationChannel(mChannel);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, CHANNEL_ID);
        mBuilder.setSmallIcon(DrawableIds.message_notification);
        mBuilder.setAutoCancel(true);
        mBuilder.setContentText(body);
        mBuilder.setTicker(body);
        mBuilder.setColor(Color.parseColor("#00bce4"));
        Object currentActivity = CareBaseApplication.application.currentActivity;
        int requestCode = CareApplication.DEFAULT_CODE;
        Context contextObject = CareBaseApplication.application.getApplicationContext();
        Intent intent = new Intent(contextObject, BottomBarHomeActivity.class);
        intent.putExtra("Tag", "Messages");
        intent.putExtra("TagIndex", 1);
        intent.putExtra("user_driven", true);
        intent.putExtra("is_alert_selected", true);
        intent.putExtra("frompushnote", true);
        // -1 when the payload has no alertId.
        intent.putExtra("alertId", payload.optInt("alertId", -1));
        // With a fixed request code and FLAG_UPDATE_CURRENT, a pending intent already there gets
        // the newest extras, such as the latest alertId.
        PendingIntent pIntent = PendingIntent.getActivity(contextObject, 1104, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(pIntent);
        // The fixed tag and id make each new message notification replace the previous one.
        notificationManager.notify("showNewAlert", 1001, mBuilder.build());
        // Only these two alert names record an impression; any other name records nothing.
        if (!TextUtils.isEmpty(alertName) && alertName.equals("CARE_CHECK_INVITATION")) {
            EventTracker.getInstance().trackPushImpression("Carecheck");
        } else if (!TextUtils.isEmpty(alertName) && alertName.equals("CARE_CHECK_HARD_GATE_NOTIFICATION")) {
            EventTracker.getInstance().trackPushImpression("Carecheck2");
        }
        ResponseCache.getInstance().remove2("message_thread_collections_filter_list", "message_thread_collections_filter_signature");
        MessageManager.filteredThreads = null;
        // The account sync runs only for sitters in a pay-fi or hybrid2 geo, while the profile
        // cache is deleted for every sitter.
        if (((SessionState) SessionState.getInstance()).isSitter()) {
            if (((SessionState) SessionState.getInstance()).isPayFiGeo() || ((SessionState) SessionState.getInstance()).isHybrid2Geo()) {
                ApiResponseHandler.requestAccountSync(MessageManager.getMessageClient(), null);
            }
            ComposeUtils.Companion.deleteProfileCache(((SessionState) SessionState.getInstance()).getMemberId());
        }
        return Boolean.TRUE;
    }
}
