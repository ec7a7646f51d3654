package io.sentry.util;

import java.util.Iterator;

import org.json.JSONObject;

import com.amplitude.api.Amplitude;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.member.StatusCallback;

/**
 * Small callbacks chosen by kind; kind 3 takes the status of the background account sync the
 * application starts when the first screen shows, which needs no further handling. Kind 10 takes
 * the memberCommon/reportingAttributes answer (one object per asked category) and hands each
 * category's attributes to Amplitude as user properties.
 */
public final class a_2 implements StatusCallback, ResponseCallback {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onStatus(ServerStatus result, String errorStatus) {
    }

    @Override
    public void onResponse(JSONObject response, ServerStatus serverStatus, String errorMessage, String errorDescription) {
        if (kind != 10 || serverStatus != ServerStatus.OK || response == null) {
            return;
        }
        JSONObject data = response.optJSONObject("data");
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
