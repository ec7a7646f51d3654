package com.drarivia.sdk.caremodules;

import java.util.Map;
import java.util.Vector;

import app.attribute.result.ResponseCallback;
import network.ApiRequest;
import network.CareRequestGroup;

/**
 * The job calls of the job screens, sent through ApiRequest on the screen's request group: a job by its id, its
 * update by the seeker and a provider's application. The callback hears the answer; its "data" is the job as
 * JobInfo reads it.
 */
public final class JobRequests {
    /** Kept for the job screens that take it before they send; requests go through the group's queue. */
    public static final Vector pendingRequests = new Vector();

    private JobRequests() {
    }

    /** GET job/view: the job with the member's own application to it, if any. */
    public static void getJob(long jobId, CareRequestGroup group, ResponseCallback callback) {
        ApiRequest request = new ApiRequest("job/view", 1);
        request.addParam(jobId, "jobId");
        request.send(group, callback);
    }

    /** The same job, fetched again when a job screen comes back to the front. */
    public static void fetchJob(long jobId, CareRequestGroup group, ResponseCallback callback) {
        getJob(jobId, group, callback);
    }

    /** POST job/update: the seeker's edited job attributes, the first value of each. */
    public static void updateJob(long jobId, Map<String, String[]> attributes, CareRequestGroup group,
            ResponseCallback callback) {
        ApiRequest request = new ApiRequest("job/update", 0);
        request.addParam(jobId, "jobId");
        for (Map.Entry<String, String[]> entry : attributes.entrySet()) {
            if (entry.getValue() != null && entry.getValue().length > 0) {
                request.addParam(entry.getKey(), entry.getValue()[0]);
            }
        }
        request.send(group, callback);
    }

    /** The same, with the job form's attributes: each value of each attribute. */
    public static void updateJob(long jobId, attributes.AttributeMap attributes, CareRequestGroup group,
            ResponseCallback callback) {
        ApiRequest request = new ApiRequest("job/update", 0);
        request.addParam(jobId, "jobId");
        attributes.addTo(request);
        request.send(group, callback);
    }

    /** POST job/apply: the provider's message to the job's seeker; contextId names where the job was found. */
    public static void applyToJob(long jobId, long memberId, String message, boolean boosted, String contextId,
            CareRequestGroup group, ResponseCallback callback) {
        applyRequest(jobId, memberId, message, boosted, contextId).send(group, callback);
    }

    private static ApiRequest applyRequest(long jobId, long memberId, String message, boolean boosted, String contextId) {
        ApiRequest request = new ApiRequest("job/apply", 0);
        request.addParam(jobId, "jobId");
        request.addParam(memberId, "memberId");
        request.addParam("message", message);
        request.addFlag("boosted", boosted);
        if (contextId != null) {
            request.addParam("contextId", contextId);
        }
        return request;
    }

    /** Hears a job read: how the call ended, the job (null unless OK) and the server's message. */
    public interface JobCallback {
        void onJob(app.attribute.result.ServerStatus status, JobInfo job, String errorMessage);
    }

    /** job/view, read into the job: the classic apply screen's form of getJob. */
    public static void getJob(long jobId, CareRequestGroup group, JobCallback callback) {
        getJob(jobId, group, (ResponseCallback) (json, status, field, message) -> {
            org.json.JSONObject data = json == null ? null : json.optJSONObject("data");
            if (status == app.attribute.result.ServerStatus.OK && data != null) {
                callback.onJob(status, new JobInfo(data), message);
            } else {
                callback.onJob(status == app.attribute.result.ServerStatus.OK ? app.attribute.result.ServerStatus.ERROR
                        : status, null, message);
            }
        });
    }

    /** Hears an application: how it ended, the server's message and, once sent, its id, its conversation and the CareChat prompt. */
    public interface ApplyCallback {
        void onApplied(app.attribute.result.ServerStatus status, String errorMessage, long applicationId,
                String conversationId, boolean showCareChatPrompt);
    }

    /** POST job/apply from the classic apply screen: as applyToJob, with the resume picked (its id or token), if any. */
    public static void applyForJob(long jobId, long memberId, String message, boolean boosted, String contextId,
            String resumeId, String resumeToken, CareRequestGroup group, ApplyCallback callback) {
        ApiRequest request = applyRequest(jobId, memberId, message, boosted, contextId);
        if (resumeId != null) {
            request.addParam("resumeId", resumeId);
        }
        if (resumeToken != null) {
            request.addParam("resumeToken", resumeToken);
        }
        request.send(group, (json, status, field, message1) -> {
            org.json.JSONObject data = json == null ? null : json.optJSONObject("data");
            callback.onApplied(status, message1, data == null ? 0L : data.optLong("applicationId"),
                    data == null ? null : data.optString("conversationId", null),
                    data != null && data.optBoolean("showCareChatPrompt"));
        });
    }
}
