package push;

import android.content.Context;

import org.json.JSONObject;

import gg.a1_2;

/**
 * A push handler under the name its subclasses give it: a response handler (gg.a1_2) whose
 * process is handlePush, so it registers with the job scheduler as the others do.
 */
public abstract class PushNotificationHandler extends a1_2 {

    public abstract Boolean handlePush(JSONObject payload, Context context);

    @Override
    public final Boolean process(JSONObject payload, Context context) {
        return handlePush(payload, context);
    }
}
