package io.sentry.util;

import java.util.Iterator;

import org.json.JSONObject;

import com.amplitude.api.Amplitude;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

/**
 * The app's own answer handler kept under a library package, chosen by kind. Kind 10 takes the
 * memberCommon/reportingAttributes answer (one object per asked category) and hands each
 * category's attributes to Amplitude as user properties.
 */
public final class a_2 implements ResponseCallback {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject jSONObject, ServerStatus serverStatus, String str, String str2) {
        if (kind != 10 || serverStatus != ServerStatus.OK || jSONObject == null) {
            return;
        }
        JSONObject data = jSONObject.optJSONObject("data");
        if (data == null) {
            return;
        }
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            JSONObject attributes = data.optJSONObject(keys.next());
            if (attributes != null && attributes.length() > 0) {
                Amplitude.getInstance().setUserProperties(attributes);
            }
        }
    }
}
