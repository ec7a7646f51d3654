package com.drarivia.sdk.caremodules;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

/**
 * The answers of ScheduleRepository's post-match calls, by kind. Kind 7: the onboarding data of the other member
 * of a match (postmatch/onBoardData, postmatch/schedule/steps), read into OnBoardData and handed to the caller;
 * a failed call hands on nothing.
 */
public final class ScheduleStepsCallback implements ResponseCallback {
    public final ScheduleRepository repository;
    public final int kind;
    public final ScheduleRepository.OnBoardDataCallback callback;

    public ScheduleStepsCallback(ScheduleRepository repository, int kind, ScheduleRepository.OnBoardDataCallback callback) {
        this.repository = repository;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JSONObject response, ServerStatus status, String message, String description) {
        if (kind == 7 && status == ServerStatus.OK && response != null) {
            JSONObject data = response.optJSONObject("data");
            if (data != null) {
                OnBoardData onBoardData = new OnBoardData();
                onBoardData.name = data.optString("name");
                onBoardData.imageUrl = data.optString("imageUrl", null);
                onBoardData.jobType = JobType.fromValue(data.optString("jobType"));
                callback.onLoaded(onBoardData);
            }
        }
    }
}
