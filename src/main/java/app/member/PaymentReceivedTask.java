package app.member;

import android.content.Context;

import gg.a1_2;

import org.json.JSONObject;

/**
 * The job scheduler's handler for the "paymentReceived" data (a payment the provider has received), registered by
 * ApiResponseHandler.scheduleAccountJobs. The app keeps nothing of this data, so it reports the
 * data as not acted on.
 */
public final class PaymentReceivedTask extends a1_2 {
    @Override
    public final Boolean process(JSONObject attrs, Context context) {
        return Boolean.FALSE;
    }
}
