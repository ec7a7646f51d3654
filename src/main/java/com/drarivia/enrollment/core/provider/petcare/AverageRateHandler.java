package com.drarivia.enrollment.core.provider.petcare;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import care.model.PetServiceType;

/**
 * Reads the area's average rates of the kind of care (util/averageRateByZip: data.averageRates, an item a service
 * type) for the rates step; an answer that did not go through gives no averages, and the labels stay as they are.
 */
public class AverageRateHandler implements ResponseCallback {
    public final AverageRateListener listener;
    public final String serviceId;

    public AverageRateHandler(AverageRateListener listener, String serviceId) {
        this.listener = listener;
        this.serviceId = serviceId;
    }

    @Override
    public void onResponse(JSONObject json, ServerStatus status, String field, String message) {
        ArrayList<RateItem> rates = new ArrayList<>();
        JSONObject data = json == null ? null : json.optJSONObject("data");
        JSONArray items = data == null ? null : data.optJSONArray("averageRates");
        if (status == ServerStatus.OK && items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                RateItem rate = new RateItem();
                rate.service = PetServiceType.fromValue(item.optString("serviceType"));
                rate.inHomeAverage = item.optDouble("inHomeAverage", 0);
                rate.thirtyMinAverage = item.optDouble("thirtyMinAverage", 0);
                rate.sixtyMinAverage = item.optDouble("sixtyMinAverage", 0);
                rate.startingAverage = item.optDouble("startingAverage", 0);
                rates.add(rate);
            }
        }
        listener.getAverageRate(rates);
    }
}
