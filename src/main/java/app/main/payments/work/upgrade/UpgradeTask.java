package app.main.payments.work.upgrade;

import app.attribute.result.ResponseCallback;
import network.ApiRequest;

/**
 * Reads the seeker's account again as an upgrade is offered (seeker/account), so that what the offer shows follows
 * the member's subscription; the callback, when one is given, hears the answer.
 */
public final class UpgradeTask {
    private final ResponseCallback callback;

    public UpgradeTask(ResponseCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        new ApiRequest("seeker/account", 1).send((json, status, field, message) -> {
            if (callback != null) {
                callback.onResponse(json, status, field, message);
            }
        });
    }
}
