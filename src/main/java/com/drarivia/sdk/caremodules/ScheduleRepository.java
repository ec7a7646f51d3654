package com.drarivia.sdk.caremodules;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.resources.AppContextHolder;
import network.CareRequestGroup;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends job schedules to the server. Answers come as {"statusCode":N,"data":{...},"errors":[...]};
 * a statusCode other than 200 is a failure whatever the HTTP code.
 */
public final class ScheduleRepository {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static ScheduleRepository instance;

    /** What the caller hears once an update is answered. */
    public interface UpdateCallback {
        void onScheduleUpdated(JobSchedule schedule);

        void onScheduleUpdateFailed(String message);
    }

    public static synchronized ScheduleRepository instance() {
        if (instance == null) {
            instance = new ScheduleRepository();
        }
        return instance;
    }

    /** Saves the schedule's pay settings; the callback gets the saved schedule or an error text. */
    public void update(CareRequestGroup group, JobSchedule schedule, UpdateCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("displayName", schedule.displayName);
            body.put("payMode", schedule.payMode.name());
            body.put("payFrequency", schedule.payFrequency.name());
            body.put("rate", schedule.rate);
            if (schedule.paymentType != null) {
                body.put("paymentType", schedule.paymentType.name());
            }
        } catch (JSONException e) {
            callback.onScheduleUpdateFailed(e.getMessage());
            return;
        }
        Request request = new Request.Builder()
                .url(AppContextHolder.getBaseUrl() + "postmatch/schedule/update")
                .post(RequestBody.create(body.toString(), JSON))
                .build();
        group.enqueue(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onScheduleUpdateFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() != null ? response.body().string() : "";
                response.close();
                try {
                    JSONObject answer = new JSONObject(text);
                    int status = answer.optInt("statusCode", response.code());
                    if (status == 200) {
                        callback.onScheduleUpdated(schedule);
                    } else {
                        callback.onScheduleUpdateFailed(errorText(answer, status));
                    }
                } catch (JSONException e) {
                    callback.onScheduleUpdateFailed(response.isSuccessful() ? e.getMessage() : response.message());
                }
            }
        });
    }

    /** The first message of the answer's errors list, else the status code. */
    private static String errorText(JSONObject answer, int status) {
        org.json.JSONArray errors = answer.optJSONArray("errors");
        if (errors != null && errors.length() > 0) {
            JSONObject first = errors.optJSONObject(0);
            if (first != null && first.keys().hasNext()) {
                String field = first.keys().next();
                org.json.JSONArray messages = first.optJSONArray(field);
                return messages != null && messages.length() > 0 ? messages.optString(0) : first.optString(field);
            }
        }
        return "Error " + status;
    }

    /** What the post-match screens hear once the other member's onboarding data is answered. */
    public interface OnBoardDataCallback {
        void onLoaded(OnBoardData data);
    }

    /** GET postmatch/onBoardData: the other member of the match (name, photo) and the step the two stand at. */
    public void fetchOnBoardData(CareRequestGroup group, long otherMemberId, OnBoardDataCallback callback) {
        network.ApiRequest request = new network.ApiRequest("postmatch/onBoardData", 1);
        request.addParam(otherMemberId, "otherMemberId");
        request.enqueue(group, new ScheduleStepsCallback(this, 7, callback));
    }

    /** POST postmatch/guideStatus: what the member did with the guide of this entry point (SKIPPED, COMPLETED). */
    public void updateGuideStatus(CareRequestGroup group, String entryPoint, String status,
            app.attribute.result.ResponseCallback callback) {
        network.ApiRequest request = new network.ApiRequest("postmatch/guideStatus", 0);
        request.addParam("entryPoint", entryPoint);
        request.addParam("status", status);
        request.enqueue(group, callback);
    }
}
