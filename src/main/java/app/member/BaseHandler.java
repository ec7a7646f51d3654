package app.member;

import android.content.Context;

import gg.a1_2;

import org.json.JSONObject;

/**
 * The job scheduler's handler for the "setupStripeAccount" data (whether the provider still has to set up a Stripe account), registered by
 * ApiResponseHandler.scheduleAccountJobs. The app keeps nothing of this data, so it reports the
 * data as not acted on.
 */
public final class BaseHandler extends a1_2 {
    @Override
    public final Boolean process(JSONObject attrs, Context context) {
        return Boolean.FALSE;
    }
}
