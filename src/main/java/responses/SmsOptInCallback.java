/*
 * Passes a server answer to a ContactCollector: the answer's "data" object when the status is OK
 * and the answer is present, otherwise null, along with the status and message.
 */
package responses;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

import callbacks.ContactCollector;

/** Hands a request's answer to its collector, by kind: 6 the SMS opt-in (seeker/smsOptIn). */
public final class SmsOptInCallback implements ResponseCallback {
    private final ContactCollector collector;
    private final int kind;

    public SmsOptInCallback(ContactCollector collector, int kind) {
        this.collector = collector;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject response, ServerStatus status, String field, String message) {
        // A failed status, a null response and a missing "data" key all give null, so the
        // collector must read the status to tell them apart.
        JSONObject data = status == ServerStatus.OK && response != null ? response.optJSONObject("data") : null;
        collector.collect(data, status, message);
    }
}
