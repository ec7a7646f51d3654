package u90;

import app.attribute.result.ResponseCallback;
import hq.BillingType;
import network.ApiRequest;
import network.CareRequestGroup;

/** Sends a caregiver's payment request's decline with its reason and comment. */
public final class FeatureFlagHolder {
    private FeatureFlagHolder() {
    }

    /** POSTs payment/provider/request/decline (the stand-in's own name, as the code doesn't name the call). */
    public static void submitReason(long requestId, BillingType reason, String comment, CareRequestGroup group,
            ResponseCallback callback) {
        ApiRequest request = new ApiRequest("payment/provider/request/decline", 0);
        request.addParam(requestId, "paymentRequestId");
        request.addParam("reason", reason.name());
        request.addParam("comment", comment);
        request.send(group, callback);
    }
}
