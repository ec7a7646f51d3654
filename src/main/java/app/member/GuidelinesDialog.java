/*
 * One class serving four callback roles. Each role casts the untyped source and target fields to
 * the types it needs, so an instance works only for the role that matches the constructor used. As
 * a ResponseCallback, it parses images and either uploads the last one or hands the response on.
 * As a SuccessContinuation, it can cache a completed task and returns one. As an
 * OnCompleteListener, it takes a push token, subscribes to a default topic, then saves the token
 * or schedules a registration task.
 */
package app.member;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.attribute.result.RequestQueue;
import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.db.ActionAttributeHandler;
import app.push.BroadcastDispatchTask;
import app.push.PushRegistrationStore;
import app.resources.AppContextHolder;
import app.resources.CareBaseApplication;
import errors.UnimplementedError;
import images.ImageParser;

public final class GuidelinesDialog implements ResponseCallback, StatusCallback, SuccessContinuation, OnCompleteListener {

    public final boolean flag;
    public final Object source;
    public final Object target;

    /**
     * Two-object form with flag forced to true. The SuccessContinuation role expects source to be
     * a vh.a_2 and target a vh.b_2.
     */
    public GuidelinesDialog(Object obj, Object obj2) {
        this.source = obj;
        this.flag = true;
        this.target = obj2;
    }

    /**
     * Form for the ResponseCallback role: source is the request queue and target is the result
     * listener.
     */
    public GuidelinesDialog(boolean z, RequestQueue requestQueue, ResultListener resultListener) {
        this.flag = z;
        this.source = requestQueue;
        this.target = resultListener;
    }

    /**
     * Form for the OnCompleteListener role: target is the context and source is the request queue.
     */
    public GuidelinesDialog(Context context, boolean z, RequestQueue requestQueue) {
        this.target = context;
        this.flag = z;
        this.source = requestQueue;
    }

    @Override // app.attribute.result.ResponseCallback
    public final void onResponse(JSONObject response, ServerStatus serverStatus, String str, String action) {
        // An instance built with a different constructor form fails here with ClassCastException.
        RequestQueue requestQueue = (RequestQueue) this.source;
        ResultListener resultListener = (ResultListener) this.target;
        if (serverStatus == ServerStatus.OK) {
            try {
                ArrayList arrayList = ImageParser.parseImages(response.getJSONObject("data").getJSONArray("images"));
                if (this.flag && !arrayList.isEmpty()) {
                    // Only the last parsed image is uploaded. An empty images array skips the
                    // upload and is handled below.
                    ActionAttributeHandler.uploadImage(((ProfilePhoto) arrayList.get(arrayList.size() - 1)).imageId, requestQueue, resultListener);
                    return;
                }
            } catch (JSONException e) {
                // A missing data object or images array downgrades the status, so handleResponse
                // below treats it as a bad server reply.
                serverStatus = ServerStatus.INVALID_SERVER_RESPONSE;
            }
        }
        // This is reached on any non-OK status, on parse failure, or when flag is false or no
        // images were parsed after a successful parse.
        ActionAttributeHandler.handleResponse(response, serverStatus, action, true, ((SessionState) SessionState.getInstance()).getMemberId(), resultListener);
    }

    @Override // app.member.StatusCallback
    public final void onStatus(ServerStatus serverStatus, String str) {
        StatusCallback statusCallback = (StatusCallback) this.source;
        // A null source skips the forwarding step.
        if (statusCallback != null) {
            statusCallback.onStatus(serverStatus, str);
        }
        CareBaseApplication.application.getNavigator();
        throw new UnimplementedError("An operation is not implemented: Not yet implemented", 0);
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object ignored) {
        vh.a_2 flagCache = (vh.a_2) this.source;
        boolean persist = this.flag;
        vh.b_2 flagConfig = (vh.b_2) this.target;
        // When flag is set, the cached task is replaced while holding the cache's monitor. Either
        // way a new completed task with the same config is returned, and the incoming value is not
        // read.
        if (persist) {
            synchronized (flagCache) {
                flagCache.c = Tasks.forResult(flagConfig);
            }
        }

        return Tasks.forResult(flagConfig);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        Context context = (Context) this.target;
        boolean z = this.flag;
        RequestQueue requestQueue = (RequestQueue) this.source;
        // A failed task or a null token is only logged; nothing is subscribed or saved.
        if (task.isSuccessful() && task.getResult() != null) {
            String str = (String) task.getResult();
            com.bumptech.glide.d_2.A("Registered Id: " + str);
            // An empty token is logged above but otherwise ignored.
            if (!TextUtils.isEmpty(str)) {
                // Every non-empty token subscribes to the first defaultTopics entry, for members
                // and visitors alike, before the split below.
                String str2 = PushRegistrationStore.defaultTopics[0];
                FirebaseMessaging.getInstance().subscribeToTopic(str2);
                // Non-visitors store the token locally and update the shared push token holder
                // immediately.
                if (!((SessionState) SessionState.getInstance()).isVisitor()) {
                    PushRegistrationStore.saveRegistrationId(context, str);
                    AppContextHolder.instance.contextProvider.pushTokens.update(str);
                } else {
                    // The main-thread handler is created on first use and reused afterwards.
                    if (PushRegistrationStore.mainHandler == null) {
                        PushRegistrationStore.mainHandler = new Handler(Looper.getMainLooper());
                    }
                    // While pendingTask is non-null, a later token posts no new task, so at most
                    // one task is scheduled from here at a time.
                    if (PushRegistrationStore.pendingTask == null) {
                        // The task gets the new token, the stored registration id and device app
                        // id, the flag and the queue; posting it runs it on the main looper.
                        BroadcastDispatchTask pushRegistrationTask = new BroadcastDispatchTask(str, PushRegistrationStore.getStoredRegistrationId(context), PushRegistrationStore.getStoredDeviceAppId(context), z, requestQueue, 0);
                        PushRegistrationStore.pendingTask = pushRegistrationTask;
                        PushRegistrationStore.mainHandler.post(pushRegistrationTask);
                    }
                }
            }
        } else {
            com.bumptech.glide.d_2.A("register() fetching FCM token failed: " + task.getException());
        }
    }
}
