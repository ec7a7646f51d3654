/*
 * Handles server responses for one of several request kinds, chosen by the kind value given at
 * construction, and delivers each result to the target object stored alongside it. The kinds cover
 * a profile fetch, a visitor and session seed response, getting an S3 upload policy and starting
 * the upload, recording the uploaded video's id, forwarding a status, and reading the first sample
 * video. The cast applied to target depends on kind, so each constructor call must pair a kind
 * with an object of the matching type. Two static helpers sit beside the handler: one sends the
 * account request with conditional caching, the other schedules the account-related background
 * jobs.
 */
package app.member;

import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.support.v4.media.b_2;
import android.text.TextUtils;

import analytics3.SessionEvents;

import app.resources.CareBaseApplication;

import app.core2.ResponseReceiver;

import callback.Callback;

import app.featureflags.ClientStatus;

import app.featureflag.FeatureFlagScopes;

import kotlinx.coroutines.flow.StateFlow;

import io.sentry.d3_2;

import app.attribute.result.CacheDuration;
import app.attribute.result.ListenerCallback;
import app.attribute.result.RequestQueue;
import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerRequest;
import app.attribute.result.ServerStatus;

import app.upload.UploadRequestParams;

import app.diagnostics.ErrorReporter;
import app.diagnostics.ProfileParseException;
import app.diagnostics.ProfileSaver;

import app.res.StringResources;

import selection.ChoiceGroup;
import selection.JobScheduler2;
import selection.StringValue;

import tasks.UploadCallbackState;

import common.PreferencesHelper;

import videoupload.AmazonS3Helper;
import videoupload.AmazonUploadTask;
import videoupload.ConnectivityReceiver;
import videoupload.NetworkType;
import videoupload.UploadItem;
import videoupload.UploadParams;
import videoupload.UploadState;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiResponseHandler implements ResponseCallback, ListenerCallback {
    public static ApiResponseHandler sharedInstance;
    // selects which request's response this handler processes
    public final int kind;
    /**
     * Receives the outcome, and its runtime type must match kind: SiftResultForwarder for 0,
     * UploadRequestParams for 5, UploadCallbackState for 6, ResponseReceiver for 7 and 8, and
     * ResultCallback2 for kinds that reach the default branch. Kind 4 never reads it.
     */
    public Object target;

    /**
     * Kind 1 falls through to the default branch, which calls onResult on target, so target must
     * be assigned before a response arrives.
     */
    public ApiResponseHandler() {
        this.kind = 1;
    }

    public ApiResponseHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Picks the endpoint from the session's member type: SEEKER gets seeker/account and any other
     * value gets provider/account. The result is delivered through Callback code 18 to the given
     * StatusCallback.
     */
    public static void requestAccountSync(RequestQueue requestQueue, StatusCallback additionalPetType) {
        ServerRequest serverRequest = new ServerRequest(((SessionState) SessionState.getInstance()).memberType.equals("SEEKER") ? "seeker/account" : "provider/account", 1);
        // Caching applies only when the user has neither upgraded nor is enrolling. In either of
        // those states the request skips the one-hour cache entry, so a stale account is not
        // served. For example, a seeker who is not enrolling is answered from the cache under
        // Account/account for up to an hour.
        if (!((SessionState) SessionState.getInstance()).hasUserUpgraded() && !((SessionState) SessionState.getInstance()).isEnrolling()) {
            CacheDuration cacheDuration = CacheDuration.HOUR;
            serverRequest.useCache = true;
            serverRequest.cacheKeyUrl = "Account";
            serverRequest.cacheKeyParams = "account";
            serverRequest.cacheDuration = cacheDuration;
        }
        serverRequest.send(requestQueue, new Callback(additionalPetType, 18));
    }

    @Override
    public final void onResponse(JSONObject jSONObject, ServerStatus serverStatus, String str, String str2) {
        SeekerProfile notificationItem = null;
        switch (this.kind) {
            case 0: {
                if (serverStatus == ServerStatus.OK) {
                    try {
                        SeekerProfile parsedItem = new SeekerProfile(jSONObject.getJSONObject("data"));
                        Objects.toString(parsedItem.imageUrl);
                        // A validation failure throws ProfileParseException, which turns the
                        // response into INVALID_SERVER_RESPONSE, so the profile image is not
                        // updated.
                        new ProfileSaver().validate(parsedItem);
                        notificationItem = parsedItem;
                    } catch (JSONException e) {
                        serverStatus = ServerStatus.INVALID_SERVER_RESPONSE;
                        ErrorReporter.Companion.getClass();
                        ErrorReporter.reportJsonError(e, "seeker/profile");
                    } catch (ProfileParseException e2) {
                        serverStatus = ServerStatus.INVALID_SERVER_RESPONSE;
                        ErrorReporter.Companion.getClass();
                        ErrorReporter.reportParseError(e2);
                    }
                }
                // The listener is notified on every path, including failures, and the profile
                // image is set only when the status is OK.
                SiftResultForwarder addVideoViewModel = (SiftResultForwarder) this.target;
                if (serverStatus == ServerStatus.OK) {
                    String str8 = notificationItem.imageUrl;
                    ((SessionState) addVideoViewModel.session).setProfileImage(str8);
                }
                addVideoViewModel.listener.onStatus(serverStatus, str2);
                return;
            }
            // The fields are read only to check that they are present, and their values are
            // discarded. A missing field is printed but does not change the status, and the target
            // is handed on regardless.
            case 3:
                if (serverStatus == ServerStatus.OK) {
                    try {
                        JSONObject jSONObject3 = jSONObject.getJSONObject("data");
                        jSONObject3.getString("type");
                        jSONObject3.getLong("jobId");
                        jSONObject3.getString("serviceId");
                        jSONObject3.getString("zip");
                    } catch (JSONException e4) {
                        e4.printStackTrace();
                    }
                }
                b_2.s(this.target);
                return;
            // On OK, stores the visitor id and session seed in preferences and logs an app login.
            // optString yields an empty string for a missing key, so absent values are skipped
            // rather than stored. Only a missing data object skips the login event.
            case 4:
                if (serverStatus == ServerStatus.OK) {
                    try {
                        JSONObject jSONObject4 = jSONObject.getJSONObject("data");
                        String optString = jSONObject4.optString("visitorId");
                        if (!TextUtils.isEmpty(optString)) {
                            CareBaseApplication.getPreferences().edit().putString("X-Care.com-CZEN-Visitor-ID", optString).apply();
                            StateFlow mutableState3 = FeatureFlagScopes.userStateReadOnly;
                            // Feature flags are refreshed only when the client is closed or still
                            // initializing. Any other state keeps its current flags.
                            if (mutableState3.getValue() != ClientStatus.closed) {
                                if (mutableState3.getValue() == ClientStatus.initializing) {
                                    CareBaseApplication.application.refreshFeatureFlags(true, false);
                                }
                            } else {
                                CareBaseApplication.application.refreshFeatureFlags(true, false);
                            }
                        }
                        String optString2 = jSONObject4.optString("sessionIdSeed");
                        if (!TextUtils.isEmpty(optString2)) {
                            CareBaseApplication.getPreferences().edit().putString("sessionIdSeed", optString2).apply();
                        }
                        SessionEvents.logAppLogin();
                    } catch (JSONException e5) {
                        e5.printStackTrace();
                    }
                }
                return;
            // Parses the upload policy, checks the file size against it, and starts an S3 upload
            // task or reports NOT_STARTED.
            case 5: {
                d3_2 uploadData;
                if (serverStatus == ServerStatus.OK) {
                    try {
                        uploadData = new d3_2(jSONObject.getJSONObject("data").getJSONObject("data"));
                    } catch (JSONException e6) {
                        serverStatus = ServerStatus.ERROR;
                        uploadData = null;
                    }
                } else {
                    uploadData = null;
                }
                UploadRequestParams uploadRequestParams = (UploadRequestParams) this.target;
                AmazonS3Helper amazonS3Helper = (AmazonS3Helper) uploadRequestParams.helper;
                // Decremented before any outcome is checked, so every response, success or
                // failure, releases one pending request.
                amazonS3Helper.activeUploads--;
                if (serverStatus == ServerStatus.OK) {
                    ConsoleMode mediaSource = (ConsoleMode) uploadRequestParams.mediaSource;
                    long minSize;
                    long maxSize;
                    if (mediaSource == ConsoleMode.UPLOAD) {
                        S3UploadPolicy sizePolicy = (S3UploadPolicy) uploadData.B;
                        minSize = sizePolicy.lowerContentLength;
                        maxSize = sizePolicy.higherContentLength;
                    } else if (mediaSource != ConsoleMode.RECORD) {
                        minSize = 0L;
                        maxSize = 0L;
                    } else {
                        S3UploadPolicy sizePolicy = (S3UploadPolicy) uploadData.A;
                        minSize = sizePolicy.lowerContentLength;
                        maxSize = sizePolicy.higherContentLength;
                    }
                    long fileSize = uploadRequestParams.fileSize;
                    // Bounds are inclusive. For example, with a minimum of 1048576 and a maximum
                    // of 104857600, a 5 MB file starts uploading, while a 200 MB file takes the
                    // else branch.
                    if (fileSize <= maxSize && fileSize >= minSize) {
                        String str10 = uploadRequestParams.filePath;
                        NetworkType networkType = (NetworkType) uploadRequestParams.networkType;
                        Context applicationContext = CareBaseApplication.application.getApplicationContext();
                        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                        ConnectivityReceiver connectivityReceiver = amazonS3Helper.connectivityReceiver;
                        // The registered flag makes registration happen once per helper, even when
                        // several uploads start.
                        if (!connectivityReceiver.registered) {
                            connectivityReceiver.registered = true;
                            applicationContext.registerReceiver(connectivityReceiver, intentFilter);
                        }
                        AmazonUploadTask uploadTask;
                        // Both branches build the same task and differ only in which policy field
                        // of the parsed response they read, chosen by media source.
                        if (mediaSource == ConsoleMode.UPLOAD) {
                            S3UploadPolicy s3UploadPolicy = (S3UploadPolicy) uploadData.B;
                            uploadTask = new AmazonUploadTask();
                            UploadParams metadata = uploadTask.uploader = new UploadParams();
                            uploadTask.state = UploadState.NONE;
                            uploadTask.filePath = str10;
                            uploadTask.networkPolicy = networkType;
                            uploadTask.acl = s3UploadPolicy.acl;
                            uploadTask.accessKeyId = s3UploadPolicy.accessKeyId;
                            uploadTask.policy = s3UploadPolicy.encodedPolicy;
                            uploadTask.signature = s3UploadPolicy.signature;
                            uploadTask.successRedirect = s3UploadPolicy.successActionRedirect;
                            uploadTask.host = PreferencesHelper.append(new StringBuilder("https://"), s3UploadPolicy.bucket, ".s3.amazonaws.com");
                            uploadTask.keyPrefix = s3UploadPolicy.filePathPrefix;
                            metadata.networkPolicy = networkType;
                        } else {
                            // Before throwing, undoes the receiver registration done just above,
                            // so a failed start leaves no receiver registered.
                            if (mediaSource != ConsoleMode.RECORD) {
                                Context applicationContext2 = CareBaseApplication.application.getApplicationContext();
                                ConnectivityReceiver connectivityReceiver2 = amazonS3Helper.connectivityReceiver;
                                if (connectivityReceiver2.registered) {
                                    connectivityReceiver2.registered = false;
                                    applicationContext2.unregisterReceiver(connectivityReceiver2);
                                }
                                throw new IllegalArgumentException("Videos media source is not valid");
                            }
                            S3UploadPolicy s3UploadPolicy2 = (S3UploadPolicy) uploadData.A;
                            uploadTask = new AmazonUploadTask();
                            UploadParams metadata = uploadTask.uploader = new UploadParams();
                            uploadTask.state = UploadState.NONE;
                            uploadTask.filePath = str10;
                            uploadTask.networkPolicy = networkType;
                            uploadTask.acl = s3UploadPolicy2.acl;
                            uploadTask.accessKeyId = s3UploadPolicy2.accessKeyId;
                            uploadTask.policy = s3UploadPolicy2.encodedPolicy;
                            uploadTask.signature = s3UploadPolicy2.signature;
                            uploadTask.successRedirect = s3UploadPolicy2.successActionRedirect;
                            uploadTask.host = PreferencesHelper.append(new StringBuilder("https://"), s3UploadPolicy2.bucket, ".s3.amazonaws.com");
                            uploadTask.keyPrefix = s3UploadPolicy2.filePathPrefix;
                            metadata.networkPolicy = networkType;
                        }
                        // The task's index in pendingEvents becomes both its uploadId and the
                        // callback's position, which later progress and state notifications use to
                        // refer to it.
                        ArrayList arrayList2 = amazonS3Helper.pendingEvents;
                        arrayList2.add(uploadTask);
                        int indexOf = uploadTask.uploadId = arrayList2.indexOf(uploadTask);
                        UploadCallbackState uploadCallbackState = new UploadCallbackState();
                        uploadCallbackState.helper = amazonS3Helper;
                        uploadCallbackState.position = indexOf;
                        uploadCallbackState.tag = str10;
                        uploadCallbackState.payload = uploadTask;
                        uploadTask.listener = uploadCallbackState;
                        // THREAD_POOL_EXECUTOR runs tasks in parallel, so several uploads can be
                        // in flight at once.
                        uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
                    } else {
                        // Sizes are shown in whole megabytes by integer division. For example, a
                        // minimum of 1500000 bytes is shown as 1 and a maximum of 104857600 as
                        // 100.
                        String str9 = String.format(CareBaseApplication.application.getApplicationContext().getString(StringResources.upload_videos_less_than), Long.valueOf(minSize / 1048576L), Long.valueOf(maxSize / 1048576L));
                        ((AmazonS3Helper) uploadRequestParams.helper).onUploadStateChanged(uploadRequestParams.filePath, UploadState.UPLOAD_TO_AMAZON_S3_NOT_STARTED, -1, -1L, str9);
                        // Removes the rejected file from the saved upload list and persists the
                        // list, so it is not picked up again.
                        ArrayList arrayList = ((AmazonS3Helper) uploadRequestParams.helper).uploads;
                        UploadItem findUpload = AmazonS3Helper.findUpload(uploadRequestParams.filePath, arrayList);
                        if (findUpload != null) {
                            arrayList.remove(findUpload);
                        }
                        AmazonS3Helper.saveStates(arrayList);
                    }
                } else {
                    // When the policy request failed, NOT_STARTED is reported with the stored
                    // request and video ids if the file is already tracked. Otherwise -1 is used
                    // for both.
                    ArrayList arrayList3 = amazonS3Helper.uploads;
                    UploadItem findUpload2 = AmazonS3Helper.findUpload(uploadRequestParams.filePath, arrayList3);
                    if (findUpload2 != null) {
                        AmazonS3Helper.notifyUploadState((AmazonS3Helper) uploadRequestParams.helper, uploadRequestParams.filePath, UploadState.UPLOAD_TO_AMAZON_S3_NOT_STARTED, findUpload2.requestId, findUpload2.videoId);
                    } else {
                        AmazonS3Helper.notifyUploadState((AmazonS3Helper) uploadRequestParams.helper, uploadRequestParams.filePath, UploadState.UPLOAD_TO_AMAZON_S3_NOT_STARTED, -1, -1L);
                    }
                }
                return;
            }
            // Records the server's video id after the S3 upload. j stays -1 when the response is
            // not OK or has no videoId.
            case 6: {
                long j = -1L;
                if (serverStatus == ServerStatus.OK) {
                    try {
                        j = jSONObject.getJSONObject("data").getLong("videoId");
                    } catch (JSONException e7) {
                        serverStatus = ServerStatus.ERROR;
                    }
                }
                jSONObject.toString();
                UploadCallbackState uploadCallbackState2 = (UploadCallbackState) this.target;
                AmazonS3Helper progressHelper = (AmazonS3Helper) uploadCallbackState2.helper;
                String progressTag = (String) uploadCallbackState2.tag;
                // Progress is set to 100 before the outcome is known, because the upload itself
                // has finished at this point.
                progressHelper.notifyProgress(100, uploadCallbackState2.position, progressTag);
                // On success the state becomes NOTIFIED_TO_CARE_SERVER with the new video id. On
                // failure it becomes NOTIFIED_TO_CARE_SERVER_FAILED and notifies with -1. Both
                // paths also update the stored upload entry.
                if (serverStatus == ServerStatus.OK) {
                    AmazonS3Helper amazonS3Helper3 = (AmazonS3Helper) uploadCallbackState2.helper;
                    String str12 = (String) uploadCallbackState2.tag;
                    UploadState uploadState = UploadState.NOTIFIED_TO_CARE_SERVER;
                    AmazonS3Helper.notifyUploadState(amazonS3Helper3, str12, uploadState, uploadCallbackState2.position, j);
                    AmazonS3Helper amazonS3Helper4 = (AmazonS3Helper) uploadCallbackState2.helper;
                    AmazonS3Helper.updateUpload(amazonS3Helper4, amazonS3Helper4.uploads, (String) uploadCallbackState2.tag, uploadState, (String) uploadCallbackState2.payload, j, NetworkType.WIFI);
                } else {
                    AmazonS3Helper amazonS3Helper5 = (AmazonS3Helper) uploadCallbackState2.helper;
                    String str13 = (String) uploadCallbackState2.tag;
                    UploadState uploadState2 = UploadState.NOTIFIED_TO_CARE_SERVER_FAILED;
                    AmazonS3Helper.notifyUploadState(amazonS3Helper5, str13, uploadState2, uploadCallbackState2.position, -1L);
                    AmazonS3Helper amazonS3Helper6 = (AmazonS3Helper) uploadCallbackState2.helper;
                    AmazonS3Helper.updateUpload(amazonS3Helper6, amazonS3Helper6.uploads, (String) uploadCallbackState2.tag, uploadState2, (String) uploadCallbackState2.payload, j, NetworkType.WIFI);
                }
                return;
            }
            // Kinds 7 and 8 behave the same: they forward the status and message without reading
            // the body.
            case 7:
                ((ResponseReceiver) this.target).handleResponse(serverStatus, str2);
                return;
            case 8:
                ((ResponseReceiver) this.target).handleResponse(serverStatus, str2);
                return;
            // Handles kind 1 from the default constructor and any kind not listed above. videoUrl
            // and thumbnailUrl stay null unless parsing succeeds.
            default: {
                String videoUrl = null;
                String thumbnailUrl = null;
                if (serverStatus == ServerStatus.OK) {
                    try {
                        // Only the first sample video is used, and an empty list or a missing key
                        // is reported as INVALID_SERVER_RESPONSE.
                        JSONObject jSONObject2 = jSONObject.getJSONObject("data").getJSONArray("sampleVideoList").getJSONObject(0);
                        videoUrl = jSONObject2.getString("videoUrl");
                        thumbnailUrl = jSONObject2.getString("thumbNailUrl");
                    } catch (JSONException e3) {
                        serverStatus = ServerStatus.INVALID_SERVER_RESPONSE;
                        e3.printStackTrace();
                    }
                }
                ((ResultCallback2) this.target).onResult(serverStatus, videoUrl, thumbnailUrl, str2);
                return;
            }
        }
    }

    /**
     * This class needs no active or idle handling, so both listener callbacks are empty.
     */
    @Override
    public final void onActive() {
    }

    @Override
    public final void onIdle() {
    }

    /**
     * Schedules the account and careCheck jobs, each with a SessionUpdateHandler, for every
     * member. The setupStripeAccount and paymentReceived jobs are added only when the session is
     * not an under-age provider. The account job uses 200 where the others use 400.
     */
    public static void scheduleAccountJobs() {
        JobScheduler2 jobScheduler = JobScheduler2.getInstance();
        ArrayList<StringValue> arrayList = new ArrayList<>();
        String str = new String[]{"account"}[0];
        StringValue value = new StringValue();
        value.text = str;
        arrayList.add(value);
        jobScheduler.schedule(new ChoiceGroup(new SessionUpdateHandler(0, 0), arrayList, 200, true, true, true));
        ArrayList<StringValue> arrayList2 = new ArrayList<>();
        String str2 = new String[]{"careCheck"}[0];
        StringValue value2 = new StringValue();
        value2.text = str2;
        arrayList2.add(value2);
        jobScheduler.schedule(new ChoiceGroup(new SessionUpdateHandler(1, 0), arrayList2, 400, true, true, true));
        // Under-age providers skip both payment-related jobs, so neither is scheduled for them.
        if (!((SessionState) SessionState.getInstance()).isUnderAgeProvider) {
            ArrayList<StringValue> arrayList3 = new ArrayList<>();
            String str3 = new String[]{"setupStripeAccount"}[0];
            StringValue value3 = new StringValue();
            value3.text = str3;
            arrayList3.add(value3);
            jobScheduler.schedule(new ChoiceGroup(new BaseHandler(), arrayList3, 400, false, true, true));
            ArrayList<StringValue> arrayList4 = new ArrayList<>();
            String str4 = new String[]{"paymentReceived"}[0];
            StringValue value4 = new StringValue();
            value4.text = str4;
            arrayList4.add(value4);
            jobScheduler.schedule(new ChoiceGroup(new PaymentReceivedTask(), arrayList4, 400, false, true, true));
        }
    }
}
