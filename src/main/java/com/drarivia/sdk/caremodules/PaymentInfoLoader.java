package com.drarivia.sdk.caremodules;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import android.os.Handler;
import android.os.Looper;

import app.resources.AppContextHolder;
import network.CareRequestGroup;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the member's payment set-up (payment/pay/setup): whether payout or card details are on file and the
 * publishable key the card forms use. The listener is told on the main thread.
 */
public final class PaymentInfoLoader {

    public interface Listener {
        void onPaymentInfo(JSONObject data);

        void onPaymentInfoFailed(String message);
    }

    public void load(CareRequestGroup group, Listener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(AppContextHolder.getBaseUrl() + "payment/pay/setup").build();
        group.enqueue(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onPaymentInfoFailed(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() != null ? response.body().string() : "";
                response.close();
                try {
                    JSONObject answer = new JSONObject(text);
                    JSONObject data = answer.optJSONObject("data");
                    if (answer.optInt("statusCode", response.code()) == 200 && data != null) {
                        main.post(() -> listener.onPaymentInfo(data));
                    } else {
                        main.post(() -> listener.onPaymentInfoFailed("Error " + answer.optInt("statusCode", response.code())));
                    }
                } catch (JSONException e) {
                    main.post(() -> listener.onPaymentInfoFailed(e.getMessage()));
                }
            }
        });
    }
}
