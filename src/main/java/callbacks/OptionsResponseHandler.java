/*
 * Turns one answer from the option request into a PremiumOneTimeOfferResponse and passes it on.
 * onResponse ignores the answer if its request group was cancelled. Otherwise it stores what read
 * builds on the service, puts the service in the counter's value and counts the counter down. read
 * looks inside a "data" object when there is one and otherwise uses the top-level object. A broken
 * orderSummary empties only the summary, not the whole answer.
 */
package callbacks;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

import bgcservice.BackgroundCheckService;

import com.drarivia.payments.model.PremiumOneTimeOfferResponse;
import com.drarivia.payments.model.UbgcSummary;
import com.drarivia.sdk.caremodules.CareAccount;
import com.drarivia.sdk.caremodules.PremiumOneTimeOffer;
import com.squareup.moshi.Moshi;

import network.CareRequestGroup;

import org.json.JSONObject;

import status.PendingCounter;

/**
 * The answers of the background check option requests, by kind. 6: the upgrade offer's options
 * (backgroundcheck/unlimPrefPlusBGC/options) are kept in the service as the offer, the member's account and the order
 * summary, or with the server's message when refused; then the screen's pending count goes down.
 */
public final class OptionsResponseHandler implements ResponseCallback {
    public final int kind;
    public final PendingCounter counter;
    public final BackgroundCheckService service;
    public final CareRequestGroup group;

    public OptionsResponseHandler(int kind, PendingCounter counter, BackgroundCheckService service, CareRequestGroup group) {
        this.kind = kind;
        this.counter = counter;
        this.service = service;
        this.group = group;
    }

    @Override
    public void onResponse(JSONObject json, ServerStatus status, String code, String message) {
        // When the group was cancelled, the service keeps its earlier offer and the counter is not
        // counted down.
        if (group.isCancelled()) {
            return;
        }
        service.premiumOffers = read(json, status, message);
        // The value is set before countDown, so the service is already in place when the count
        // drops.
        counter.value = service;
        counter.countDown();
    }

    private static PremiumOneTimeOfferResponse read(JSONObject json, ServerStatus status, String message) {
        // Example: {"data":{"offer":{}}} gives the inner object, {"offer":{}} gives json itself,
        // and a null json gives null, which the next check turns into a failure.
        JSONObject data = json == null || json.optJSONObject("data") == null ? json : json.optJSONObject("data");
        if (status != ServerStatus.OK || data == null) {
            // Offer, account and summary are all null here, and only the status and message are
            // kept.
            return new PremiumOneTimeOfferResponse(status, message, null, null, null);
        }
        // Keys that are missing leave offer or account null without calling their parsers.
        PremiumOneTimeOffer offer = data.has("offer") ? PremiumOneTimeOffer.fromJson(data.optJSONObject("offer")) : null;
        CareAccount account = data.has("account") ? CareAccount.fromJson(data.optJSONObject("account")) : null;
        UbgcSummary summary = null;
        JSONObject orderSummary = data.optJSONObject("orderSummary");
        if (orderSummary != null) {
            try {
                // The summary is turned back into text because Moshi's adapter reads JSON text,
                // not org.json objects.
                summary = new Moshi.Builder().build().adapter(UbgcSummary.class).fromJson(orderSummary.toString());
            } catch (java.io.IOException | RuntimeException e) {
                // An I/O or runtime parse error empties only the summary, and the offer and
                // account are still returned.
                summary = null;
            }
        }
        // On success the response carries no message, even if the server sent one.
        return new PremiumOneTimeOfferResponse(status, null, offer, account, summary);
    }
}
