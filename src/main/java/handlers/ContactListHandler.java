/*
 * Passes a server answer on to a ContactCollector as three things: the answer's data object, its
 * status and its message.
 */
package handlers;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

import callbacks.ContactCollector;

/** Hands a request's answer to its collector, by kind: 9 the contacted members (paymentCenter/contacted*). */
public final class ContactListHandler implements ResponseCallback {
    private final ContactCollector collector;
    private final int kind;

    public ContactListHandler(ContactCollector collector, int kind) {
        this.collector = collector;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject response, ServerStatus status, String field, String message) {
        // The data goes through only on an OK status with a response. Any other status, or a null
        // response, hands the collector null data, with the status and message still passed along.
        collector.collect(status == ServerStatus.OK && response != null ? response.optJSONObject("data") : null, status, message);
    }
}
