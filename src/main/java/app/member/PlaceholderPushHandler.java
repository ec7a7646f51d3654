/*
 * Configures a notification builder from the payload body with the message icon, auto-cancel and a
 * fixed accent color. It then reads the current activity and the navigator, and throws
 * UnimplementedError on every call.
 */
package app.member;

import android.content.Context;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;

import app.resources.AppContextHolder;
import app.resources.CareBaseApplication;
import com.drarivia.patternlib.DrawableIds;
import errors.UnimplementedError;
import push.PushNotificationHandler;

import org.json.JSONObject;

public final class PlaceholderPushHandler extends PushNotificationHandler {
    @Override
    public final Boolean handlePush(JSONObject payload, Context context) {
        String body = payload.optString("body");
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setSmallIcon(DrawableIds.message_notification);
        mBuilder.setAutoCancel(true);
        mBuilder.setContentText(body);
        mBuilder.setTicker(body);
        mBuilder.setColor(Color.parseColor("#00bce4"));
        Object currentActivity = CareBaseApplication.application.currentActivity;
        CareBaseApplication.application.getNavigator();
        // The throw is unconditional, so callers never receive a Boolean and the built
        // notification is never posted.
        throw new UnimplementedError("An operation is not implemented: Not yet implemented", 0);
    }
}
